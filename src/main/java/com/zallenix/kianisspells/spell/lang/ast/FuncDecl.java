package com.zallenix.kianisspells.spell.lang.ast;

import java.util.List;

/** A user-defined function. */
public record FuncDecl(String returnType, String name, List<String> params, List<Stmt> body, int line) {}
