package com.zallenix.kianisspells.spell.lang.ast;

import java.util.List;

/**
 * Closed set of statement kinds. Each record carries the source line it came from.
 */
public sealed interface Stmt permits
        Stmt.Return, Stmt.VarDecl, Stmt.Assign, Stmt.ExprStmt, Stmt.If, Stmt.While {

    record Return(Expr value, int line) implements Stmt {}
    /** Variable declaration (type is the declared type name, e.g. "int", "string", "vector3d") */
    record VarDecl(String type, String name, List<Expr> values, int line) implements Stmt {}
    /** target may be a Var or a Member(obj, field) */
    record Assign(Expr target, Expr value, int line) implements Stmt {}
    /** statement that is just an expression (e.g. a builtin call with side-effects) */
    record ExprStmt(Expr expr, int line) implements Stmt {}
    /**
     * Both branches are statement lists, so each may hold any number of statements.
     */
    record If(Expr condition, List<Stmt> thenBody, List<Stmt> elseBody, int line) implements Stmt {}
    record While(Expr condition, List<Stmt> body, int line) implements Stmt {}
}
