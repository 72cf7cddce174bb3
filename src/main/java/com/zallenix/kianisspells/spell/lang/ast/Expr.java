package com.zallenix.kianisspells.spell.lang.ast;

import java.util.List;

/**
 * Closed set of expression nodes. Adding a record here means every exhaustive switch over Expr
 * must handle it too.
 */
public sealed interface Expr permits
        Expr.Num, Expr.Str, Expr.Var, Expr.Member,
        Expr.BinOp, Expr.Unary, Expr.Call, Expr.VecLiteral {

    /**
     * Numeric literals hold a float, so the language's numbers are single precision.
     */
    record Num(float value) implements Expr {}
    record Str(String value) implements Expr {}
    record Var(String name) implements Expr {}
    /** obj.field where obj is an arbitrary expression (e.g. a call, another member) */
    record Member(Expr obj, String field) implements Expr {}
    record BinOp(Expr left, String op, Expr right) implements Expr {}
    record Unary(String op, Expr operand) implements Expr {}
    record Call(String name, List<Expr> args) implements Expr {}
    /** vector3d(x, y, z) */
    record VecLiteral(List<Expr> parts) implements Expr {}
}
