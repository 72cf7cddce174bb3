/*
 * Holds a parsed program's typedefs, function declarations and top-level statements in three
 * mutable lists.
 */
package com.zallenix.kianisspells.spell.lang.ast;

import java.util.ArrayList;
import java.util.List;

public class Program {
    public final List<TypedefDecl> typedefs = new ArrayList<>();
    public final List<FuncDecl> functions = new ArrayList<>();
    public final List<Stmt> statements = new ArrayList<>();
}
