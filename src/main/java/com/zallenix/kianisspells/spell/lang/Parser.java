/*
 * Turns a flat token list into a Program syntax tree by recursive descent, keeping one cursor into
 * the list. parse hands each top-level item to parseTopLevel, which sorts it into a typedef, a
 * function declaration or a plain statement. Blocks are marked by NEWLINE, INDENT and DEDENT
 * tokens instead of braces: each construct with a body expects NEWLINE then INDENT, collects
 * statements with parseBlock, then expects the closing DEDENT itself. Expressions descend through
 * comparison, additive, multiplicative, power, unary and primary levels, and any grammar mismatch
 * throws a RuntimeException naming the line.
 */
package com.zallenix.kianisspells.spell.lang;

import com.zallenix.kianisspells.spell.lang.ast.Expr;
import com.zallenix.kianisspells.spell.lang.ast.FuncDecl;
import com.zallenix.kianisspells.spell.lang.ast.Program;
import com.zallenix.kianisspells.spell.lang.ast.Stmt;
import com.zallenix.kianisspells.spell.lang.ast.TypedefDecl;
import com.zallenix.kianisspells.spell.lang.ast.TypedefField;

import java.util.ArrayList;
import java.util.List;

public class Parser {

    private final List<Token> tokens;
    /**
     * Index of the next unread token; only next advances it, so peek, check and a failed match
     * have no side effects.
     */
    private int pos = 0;

    public Parser(List<Token> tokens) {
        this.tokens = tokens;
    }

    /**
     * Indexes past the end are clamped to the last token, so lookahead near the end of input
     * rereads that final token instead of throwing.
     */
    private Token peek()        { return tokens.get(Math.min(pos, tokens.size() - 1)); }
    private Token peek(int n)   { return tokens.get(Math.min(pos + n, tokens.size() - 1)); }
    /**
     * Unlike peek this is not clamped; it returns the current token and advances pos.
     */
    private Token next()        { return tokens.get(pos++); }

    private boolean check(TokenType t) { return peek().type() == t; }

    /**
     * Consumes the token only when the type matches, so optional syntax such as a comma can be
     * tested and eaten in one step.
     */
    private boolean match(TokenType t) {
        if (check(t)) { next(); return true; }
        return false;
    }

    private Token expect(TokenType t, String what) {
        if (!check(t)) {
            throw new RuntimeException("Expected " + what + " on line " + peek().line()
                    + ", got " + peek().type());
        }
        return next();
    }

    /** Skip any number of consecutive NEWLINE tokens. */
    private void skipNewlines() {
        while (check(TokenType.NEWLINE)) next();
    }

    // ---------- top level ----------

    public Program parse() {
        Program p = new Program();
        // Blank lines and stray DEDENTs are skipped before each item; the EOF recheck stops a
        // trailing run of newlines from reaching parseTopLevel, where parsePrimary would throw
        // "Unexpected token EOF".
        while (!check(TokenType.EOF)) {
            skipNewlines();
            if (match(TokenType.DEDENT)) continue; // tolerate stray dedents
            if (check(TokenType.EOF)) break;
            parseTopLevel(p);
        }
        return p;
    }

    /**
     * Decides by lookahead without consuming: an IDENT spelled typedef starts a typedef, IDENT
     * IDENT LPAREN starts a function such as "float area(w, h)", and anything else is a statement.
     */
    private void parseTopLevel(Program p) {
        // typedef [ ... ] Name
        if (check(TokenType.IDENT) && peek().text().equals("typedef")) {
            p.typedefs.add(parseTypedefDecl());
            return;
        }
        // function: TYPE NAME '(' ...
        String word = peek().text();
        // Keywords are plain IDENT tokens, so "if check(x)" or "return f(x)" would fit the IDENT
        // IDENT LPAREN function shape; this guard sends them to parseStmt instead.
        boolean isKeyword = word.equals("if") || word.equals("while") || word.equals("return");
        if (!isKeyword && check(TokenType.IDENT)
                && peek(1).type() == TokenType.IDENT
                && peek(2).type() == TokenType.LPAREN) {
            p.functions.add(parseFuncDecl());
            return;
        }
        p.statements.add(parseStmt());
    }

    // ---------- typedef / function ----------

    private TypedefDecl parseTypedefDecl() {
        // Expected layout is "typedef [", an indented block with one "TYPE NAME" field per line,
        // then "] Name" on its own line; the keyword's text is not rechecked because parseTopLevel
        // already did.
        int line = peek().line();
        expect(TokenType.IDENT, "typedef");
        expect(TokenType.LBRACKET, "[");
        expect(TokenType.NEWLINE, "newline after [");
        expect(TokenType.INDENT, "indented field list");
        List<TypedefField> fields = new ArrayList<>();
        while (!check(TokenType.DEDENT) && !check(TokenType.EOF)) {
            skipNewlines();
            // Rechecking after skipping blank lines lets an empty line before the dedent end the
            // field list instead of failing as a field type.
            if (check(TokenType.DEDENT) || check(TokenType.EOF)) break;
            String fieldType = expect(TokenType.IDENT, "field type").text();
            String fieldName = expect(TokenType.IDENT, "field name").text();
            expect(TokenType.NEWLINE, "end of field");
            fields.add(new TypedefField(fieldType, fieldName));
        }
        // The DEDENT is optional here, but reaching EOF instead leaves the following expect for ]
        // to throw.
        if (check(TokenType.DEDENT)) next();
        expect(TokenType.RBRACKET, "]");
        String name = expect(TokenType.IDENT, "typedef name").text();
        expect(TokenType.NEWLINE, "end of typedef");
        return new TypedefDecl(name, fields, line);
    }

    private FuncDecl parseFuncDecl() {
        // The return type is kept as text, while parseParam drops parameter types, so the FuncDecl
        // holds only parameter names.
        int line = peek().line();
        String returnType = expect(TokenType.IDENT, "return type").text();
        String name = expect(TokenType.IDENT, "function name").text();
        expect(TokenType.LPAREN, "(");
        List<String> params = new ArrayList<>();
        // An immediate ) means zero parameters; otherwise parameters are comma separated, and a
        // trailing comma fails inside parseParam.
        if (!check(TokenType.RPAREN)) {
            params.add(parseParam());
            while (match(TokenType.COMMA)) params.add(parseParam());
        }
        expect(TokenType.RPAREN, ")");
        expect(TokenType.NEWLINE, "end of line");
        expect(TokenType.INDENT, "an indented block");
        // parseBlock leaves the DEDENT in place so this method can demand it with a
        // function-specific error.
        List<Stmt> body = parseBlock();
        expect(TokenType.DEDENT, "end of function body");
        return new FuncDecl(returnType, name, params, body, line);
    }

    /** A param is either "TYPE name" (the type is dropped) or just "name". */
    private String parseParam() {
        // Two IDENTs in a row mean a typed parameter, so "float x" yields x, and a bare "x" also
        // yields x.
        if (check(TokenType.IDENT) && peek(1).type() == TokenType.IDENT) {
            next(); // discard declared type
            return next().text();
        }
        return expect(TokenType.IDENT, "parameter").text();
    }

    /** Statements until the closing DEDENT (which is not consumed) or EOF. */
    private List<Stmt> parseBlock() {
        List<Stmt> out = new ArrayList<>();
        // Nested blocks are consumed whole by the nested if or while, so the first DEDENT seen at
        // this level is the one closing this block.
        while (!check(TokenType.DEDENT) && !check(TokenType.EOF)) {
            skipNewlines();
            if (check(TokenType.DEDENT) || check(TokenType.EOF)) break;
            out.add(parseStmt());
        }
        return out;
    }

    // ---------- statements ----------

    private Stmt parseStmt() {
        // Branches are tried in order: keyword statements, then IDENT IDENT declarations, then
        // assignment or expression; the order matters because "if x" and "return y" also look like
        // IDENT IDENT.
        int line = peek().line();
        if (check(TokenType.IDENT) && peek().text().equals("if"))    return parseIf();
        if (check(TokenType.IDENT) && peek().text().equals("while")) return parseWhile();
        if (check(TokenType.IDENT) && peek().text().equals("return")) {
            next();
            // A bare return carries a null value.
            if (check(TokenType.NEWLINE)) {
                expect(TokenType.NEWLINE, "end of line");
                return new Stmt.Return(null, line);
            }
            List<Expr> values = new ArrayList<>();
            values.add(parseExpr());
            while (match(TokenType.COMMA)) values.add(parseExpr());
            // Several comma-separated values are wrapped in one VecLiteral, so "return a, b"
            // returns a single vector expression while "return a" returns a itself.
            Expr e = values.size() == 1 ? values.get(0) : new Expr.VecLiteral(values);
            expect(TokenType.NEWLINE, "end of line");
            return new Stmt.Return(e, line);
        }

        // Declaration: Type name = ...       (IDENT IDENT ASSIGN)
        if (check(TokenType.IDENT) && peek(1).type() == TokenType.IDENT) {
            String type = next().text();
            String name = next().text();
            expect(TokenType.ASSIGN, "=");
            // Unlike return, a declaration keeps its comma-separated values as a list, e.g. "T v =
            // 1, 2" stores two expressions.
            List<Expr> values = new ArrayList<>();
            values.add(parseExpr());
            while (match(TokenType.COMMA)) values.add(parseExpr());
            expect(TokenType.NEWLINE, "end of line");
            return new Stmt.VarDecl(type, name, values, line);
        }

        // Assignment or expression statement: parse target, optional '= rhs'
        Expr left = parseExpr();
        // The target is parsed as an ordinary expression, so "p.x = 3" becomes Assign(Member(Var
        // p, x), Num 3).
        if (match(TokenType.ASSIGN)) {
            Expr right = parseExpr();
            expect(TokenType.NEWLINE, "end of line");
            return new Stmt.Assign(left, right, line);
        }
        expect(TokenType.NEWLINE, "end of line");
        return new Stmt.ExprStmt(left, line);
    }

    private Stmt parseIf() {
        int line = peek().line();
        next(); // 'if'
        Expr condition = parseExpr();
        expect(TokenType.NEWLINE, "end of if condition");
        expect(TokenType.INDENT, "indented block after if");
        List<Stmt> thenBody = parseBlock();
        expect(TokenType.DEDENT, "end of if block");
        // null, not an empty list, marks an if without else.
        List<Stmt> elseBody = null;
        // else is recognized only as the very next token after the then-block's DEDENT, and it
        // needs its own indented block.
        if (check(TokenType.IDENT) && peek().text().equals("else")) {
            next();
            expect(TokenType.NEWLINE, "end of else");
            expect(TokenType.INDENT, "indented block after else");
            elseBody = parseBlock();
            expect(TokenType.DEDENT, "end of else block");
        }
        return new Stmt.If(condition, thenBody, elseBody, line);
    }

    private Stmt parseWhile() {
        int line = peek().line();
        next(); // 'while'
        Expr condition = parseExpr();
        expect(TokenType.NEWLINE, "end of while condition");
        expect(TokenType.INDENT, "indented block after while");
        List<Stmt> body = parseBlock();
        expect(TokenType.DEDENT, "end of while block");
        return new Stmt.While(condition, body, line);
    }

    // ---------- expressions ----------
    // comparison -> additive (op additive)? , with a comma making a vec literal
    private Expr parseExpr() {
        // Single entry point for expressions; every caller goes through the comparison level.
        return parseComparison();
    }

    private boolean isComparisonOp(TokenType t) {
        return t == TokenType.EQ || t == TokenType.NEQ || t == TokenType.GT
                || t == TokenType.LT || t == TokenType.GTE || t == TokenType.LTE;
    }

    /**
     * At most one comparison operator is consumed, so in "a < b < c" the second < is left for the
     * caller, whose expect then fails.
     */
    private Expr parseComparison() {
        Expr left = parseAdditive();
        if (isComparisonOp(peek().type())) {
            String op = next().text();
            Expr right = parseAdditive();
            // a comma after the right side makes a single right-hand vector (b,c,d)
            if (check(TokenType.COMMA)) {
                // Because this loop eats commas, "f(x == 1, y)" yields one argument, BinOp(x, ==,
                // VecLiteral[1, y]), instead of two.
                List<Expr> parts = new ArrayList<>();
                parts.add(right);
                while (match(TokenType.COMMA)) parts.add(parseAdditive());
                right = new Expr.VecLiteral(parts);
            }
            return new Expr.BinOp(left, op, right);
        }
        return left;
    }

    private Expr parseAdditive() {
        // Left associative: "a - b - c" builds BinOp(BinOp(a, -, b), -, c).
        Expr l = parseMultiplicative();
        while (check(TokenType.PLUS) || check(TokenType.MINUS)) {
            String op = next().text();
            l = new Expr.BinOp(l, op, parseMultiplicative());
        }
        return l;
    }

    private Expr parseMultiplicative() {
        // Sits below additive, so "a + b * c" groups b * c first; also left associative.
        Expr l = parsePower();
        while (check(TokenType.STAR) || check(TokenType.SLASH)) {
            String op = next().text();
            l = new Expr.BinOp(l, op, parsePower());
        }
        return l;
    }

    private Expr parsePower() {
        // Recursing on the right makes "2 ^ 3 ^ 2" parse as 2 ^ (3 ^ 2); since unary is below this
        // level, "-2 ^ 2" parses as (-2) ^ 2.
        Expr l = parseUnary();
        if (match(TokenType.CARET)) {
            return new Expr.BinOp(l, "^", parsePower()); // right associative
        }
        return l;
    }

    private Expr parseUnary() {
        // Repeated minus signs nest, so "--x" becomes Unary(-, Unary(-, x)).
        if (match(TokenType.MINUS)) return new Expr.Unary("-", parseUnary());
        return parsePrimary();
    }

    private Expr parsePrimary() {
        Token t = peek();
        // Numeric literals become float values through Float.parseFloat, which throws
        // NumberFormatException on text it rejects.
        if (t.type() == TokenType.NUMBER) { next(); return new Expr.Num(Float.parseFloat(t.text())); }
        if (t.type() == TokenType.STRING) { next(); return new Expr.Str(t.text()); }
        if (t.type() == TokenType.LPAREN) {
            next();
            // Parentheses leave no node of their own; the grouping survives only in the shape of
            // the returned tree.
            Expr e = parseExpr();
            expect(TokenType.RPAREN, ")");
            return e;
        }
        if (t.type() == TokenType.IDENT) {
            next();
            Expr base = new Expr.Var(t.text());
            // name.member.member...
            while (match(TokenType.DOT)) {
                // Dotted names fold to the left, so "a.b.c" becomes Member(Member(Var a, b), c).
                base = new Expr.Member(base, expect(TokenType.IDENT, "field").text());
            }
            // optional call: name(args)
            if (check(TokenType.LPAREN)) {
                next();
                List<Expr> args = new ArrayList<>();
                if (!check(TokenType.RPAREN)) {
                    args.add(parseExpr());
                    while (match(TokenType.COMMA)) args.add(parseExpr());
                }
                expect(TokenType.RPAREN, ")");
                // Only a plain name can be called, and the call returns at once, so nothing after
                // its ) is parsed as part of this expression; "a.b(x)" throws.
                if (base instanceof Expr.Var v) return new Expr.Call(v.name(), args);
                throw new RuntimeException("Method calls are not supported (line " + t.line() + ")");
            }
            return base;
        }
        // Any other token, such as EOF or a stray operator, cannot start an expression.
        throw new RuntimeException("Unexpected token " + t.type() + " on line " + t.line());
    }
}
