/*
 * Executes a parsed spell program: run registers typedefs and functions, then a trampoline steps a
 * stack of block and loop frames, each statement passing through execStmt, which evaluates
 * expressions recursively with eval. Statement-level calls to user functions push a call-marked
 * block and return through that marker, while calls inside expressions run on a separate stack via
 * callUserSync and hand back a value. ReturnException, SuspendException, ExitException and
 * OutOfManaException pass through unchanged as control flow, and any other runtime error is
 * relabeled with the failing statement's line and source text. Typedef values are built from flat
 * value lists and changed through field-path assignment.
 */
package com.zallenix.kianisspells.spell.lang.runtime;

import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.ast.Expr;
import com.zallenix.kianisspells.spell.lang.ast.FuncDecl;
import com.zallenix.kianisspells.spell.lang.ast.Program;
import com.zallenix.kianisspells.spell.lang.ast.Stmt;
import com.zallenix.kianisspells.spell.lang.ast.TypedefDecl;
import com.zallenix.kianisspells.spell.lang.ast.TypedefField;
import com.zallenix.kianisspells.spell.lang.builtins.BuiltinFunction;
import com.zallenix.kianisspells.spell.lang.builtins.Builtins;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.phys.Vec3;

/**
 * Interpreter for spell programs. Statements run on an explicit frame stack so
 * a spell can be suspended and resumed; every action costs mana, and running
 * out of mana aborts the spell immediately.
 */
public class Interpreter {
    /**
     * Supplies the spell type for rate and discount choices, the player whose mana is drawn, the
     * running manaSpent total and the source text quoted in error messages.
     */
    private final SpellContext ctx;

    // User functions registered per run.
    private final Map<String, FuncDecl> userFunctions = new HashMap<>();

    /**
     * Root scope of the current run; every user function's environment chains to it, not to the
     * caller's, so a function sees globals and its own parameters but never its caller's locals.
     */
    private Environment globals;
    /**
     * Top of the deque is the frame being stepped; callUserSync swaps in a fresh deque while an
     * expression call runs and restores this one afterwards.
     */
    private Deque<Frame> frames;
    /**
     * Counted per WhileFrame, so each entry into a loop, including every run of a nested inner
     * loop, starts again from zero.
     */
    private static final int MAX_WHILE_ITERATIONS = 100_000;
    /**
     * Filled by run before any statement executes; VarDecl checks it before the built-in Types, so
     * a typedef named like a built-in type takes precedence.
     */
    private final Map<String, TypedefInfo> userTypes = new HashMap<>();

    /** A single continuation frame on the explicit statement stack. */
    private abstract static class Frame {
        /**
         * Blocks pushed by if and while reuse the enclosing environment rather than a child one,
         * so names declared inside them stay defined after the block ends.
         */
        final Environment env;
        Frame(Environment env) { this.env = env; }
        /** Advance one step. Return true when this frame is finished. */
        abstract boolean step(Interpreter interp);
    }

    /** Executes a list of statements sequentially; statements may push child frames. */
    private static final class BlockFrame extends Frame {
        final List<Stmt> body;
        /**
         * Advanced before the statement runs, so if that statement pushes child frames or throws
         * SuspendException, the next step or resume continues with the following statement instead
         * of repeating it.
         */
        int index;
        boolean call; // body of a function called as a statement: a return ends it
        BlockFrame(List<Stmt> body, Environment env) { super(env); this.body = body; }
        @Override boolean step(Interpreter interp) {
            // Finishing takes one extra step after the last statement, so this frame stays
            // underneath any children its last statement pushed until they are done.
            if (index >= body.size()) return true;
            Stmt s = body.get(index++);
            interp.execStmt(s, env);  // may push child frames
            return false;
        }
    }

    /** Loops its body while the condition is true. Pushes a fresh BlockFrame each iteration. */
    private static final class WhileFrame extends Frame {
        final Expr condition;
        final List<Stmt> body;
        /**
         * Set while the body block is on the stack; the first step after that block pops only
         * clears it, and the step after that re-checks the condition.
         */
        boolean bodyRunning;
        int iterations;
        WhileFrame(Expr condition, List<Stmt> body, Environment env) {
            super(env); this.condition = condition; this.body = body;
        }
        @Override boolean step(Interpreter interp) {
            if (bodyRunning) { bodyRunning = false; return false; } // a body block just finished
            // Re-evaluated in the loop's environment on each pass; a false result ends the loop
            // before any charge, so only checks that enter the body cost mana.
            if (!Values.bool(interp.eval(condition, env))) return true; // condition false → done
            interp.charge(1); // charge for the while check itself
            // Counts passes that enter the body; with a limit of 100,000 the 100,001st true check
            // throws.
            if (++iterations > MAX_WHILE_ITERATIONS) {
                throw new RuntimeException("while loop exceeded " + MAX_WHILE_ITERATIONS + " iterations");
            }
            bodyRunning = true;
            interp.frames.push(new BlockFrame(body, env));
            return false;
        }
    }

    public Interpreter(SpellContext ctx) {
        this.ctx = ctx;
    }

    /** Begin executing a program. Call resume() to continue after a sleep. */
    public void run(Program program) {
        // Declarations are registered before any statement runs, so statements may use a type or
        // function declared later in the source; a second run on the same instance adds to or
        // overwrites these maps rather than clearing them.
        for (TypedefDecl td : program.typedefs) userTypes.put(td.name(), new TypedefInfo(td.name(), td.fields()));
        for (FuncDecl f : program.functions) userFunctions.put(f.name(), f);
        globals = new Environment();
        frames = new ArrayDeque<>();
        frames.push(new BlockFrame(program.statements, globals));
        // Only ExitException is handled here; a SuspendException from sleep leaves run with the
        // frames intact for resume, and OutOfManaException and enriched errors also reach the
        // caller.
        try {
            execLoop();
        } catch (ExitException e) {
            // With the stack empty, a later resume finds nothing to step and returns at once.
            frames.clear(); // spell terminated normally
        }
    }

    /** Continue from where sleep() suspended. */
    public void resume() {
        try {
            // Continues stepping the frames the suspension left behind, in the same globals; this
            // needs an earlier run that stopped on SuspendException.
            execLoop();
        } catch (ExitException e) {
            frames.clear(); // spell terminated normally
        }
    }

    /** The trampoline: steps the top frame until the stack is empty. */
    private void execLoop() {
        // Ends when the stack empties or a step throws; while callUserSync has swapped the stack,
        // this loop sees only the called function's frames.
        while (!frames.isEmpty()) {
            Frame f = frames.peek();
            try {
                // A frame is popped only when it reports being finished, so one that pushed
                // children stays below them and is stepped again after they pop.
                if (f.step(this)) {
                    frames.pop();
                }
            } catch (ReturnException r) {
                // A return in a function called as a statement ends that call; otherwise it is
                // the caller's (callUserSync's) to catch.
                if (frames.stream().noneMatch(x -> x instanceof BlockFrame b && b.call)) throw r;
                // Pops from the top down through the nearest call-marked block: with a marked
                // function block, a WhileFrame and its body block on the stack, a return in the
                // body pops all three and execution goes on in the caller's block, discarding the
                // returned value.
                while (!(frames.pop() instanceof BlockFrame b && b.call)) { }
            }
        }
    }

    private void execStmt(Stmt s, Environment env) {
        // Wrapping happens per statement, so an error raised deep inside nested expression calls
        // is labeled with the innermost statement's line, and the outer statements leave that
        // message alone.
        try {
            execStmtImpl(s, env);
        } catch (ReturnException | SuspendException | ExitException | OutOfManaException e) {
            throw e; // control flow — propagate untouched, never enrich
        } catch (RuntimeException e) {
            throw enrichError(e, lineOf(s));
        }
    }

    // ---- Statements ----

    private void execStmtImpl(Stmt s, Environment env) {
        // Charged before the statement does anything, so even a return or a failing statement
        // costs one action, and running dry here stops the spell before the statement takes
        // effect.
        charge(1); // every statement costs one action

        if (s instanceof Stmt.Return r) {
            // A bare return yields null.
            Object value = r.value() == null ? null : eval(r.value(), env);
            // Caught by execLoop for a function called as a statement, or by callUserSync for one
            // called inside an expression.
            throw new ReturnException(value);

        } else if (s instanceof Stmt.VarDecl v) {
            // User-defined typedef construction
            TypedefInfo info = userTypes.get(v.type());
            if (info != null) {
                // All initializer expressions are evaluated first; constructUserType then splits
                // the flat list across the fields.
                List<Object> values = new ArrayList<>();
                for (Expr e : v.values()) values.add(eval(e, env));
                env.define(v.name(), constructUserType(info, values));
                return;
            }

            // Built-in type construction
            SpellType type = Types.get(v.type());
            if (type == null) {
                // This message has no "(line " marker, so enrichError still appends the line
                // number and source text after it.
                throw new RuntimeException("Unknown type '" + v.type() + "' on line " + v.line());
            }
            List<Object> values = new ArrayList<>();
            for (Expr e : v.values()) values.add(eval(e, env));
            // The raw evaluated values go to the registered SpellType, which decides how to check
            // and combine them.
            env.define(v.name(), type.construct(values));

        } else if (s instanceof Stmt.Assign a) {
            // The right-hand side is evaluated before the target is resolved, so its errors
            // surface even when the target variable is undefined.
            assign(a.target(), eval(a.value(), env), env);

        } else if (s instanceof Stmt.ExprStmt es) {
            // Calls used as statements go through execCallStmt so user functions run on the frame
            // stack and builtins may suspend; any other expression is evaluated only for its
            // effects and errors.
            if (es.expr() instanceof Expr.Call call) {
                execCallStmt(call, env);
            } else {
                eval(es.expr(), env); // evaluate for errors, discard result
            }

        } else if (s instanceof Stmt.If i) {
            if (Values.bool(eval(i.condition(), env))) {
                // The condition is evaluated once here, and the chosen branch runs in the same
                // environment once this step returns.
                frames.push(new BlockFrame(i.thenBody(), env));
            } else if (i.elseBody() != null) {
                frames.push(new BlockFrame(i.elseBody(), env));
            }

        } else if (s instanceof Stmt.While w) {
            // The condition is not evaluated yet; the WhileFrame's first step does that.
            frames.push(new WhileFrame(w.condition(), w.body(), env));

        } else {
            throw new RuntimeException("Unknown statement");
        }
    }

    /** A function call used as a statement (result discarded). */
    private void execCallStmt(Expr.Call call, Environment env) {
        // User functions are looked up before builtins, so a user function with a builtin's name
        // replaces it.
        FuncDecl f = userFunctions.get(call.name());
        if (f != null) {
            List<Object> args = new ArrayList<>();
            for (Expr a : call.args()) args.add(eval(a, env));
            // Arguments are evaluated, with their own charges, before the count check, so a call
            // with the wrong number of arguments has still spent that mana.
            if (args.size() != f.params().size()) {
                throw new RuntimeException(call.name() + " expects " + f.params().size()
                        + " argument(s), got " + args.size());
            }
            // One action for the call itself, on top of the statement's own charge.
            charge(1);
            Environment fnEnv = new Environment(globals);
            for (int i = 0; i < args.size(); i++) fnEnv.define(f.params().get(i), args.get(i));
            BlockFrame body = new BlockFrame(f.body(), fnEnv);
            // Marks the boundary that execLoop unwinds to when the body executes return.
            body.call = true;
            frames.push(body);
            return;
        }

        BuiltinFunction fn = Builtins.ALL.get(call.name());
        if (fn == null) throw new RuntimeException("Undefined function: " + call.name());
        List<Object> args = new ArrayList<>();
        for (Expr a : call.args()) args.add(eval(a, env));
        // Mana is taken before the builtin runs, so a builtin that then throws, SuspendException
        // included, has already been paid for; the enclosing BlockFrame has already moved past
        // this statement, so resume continues with the next one.
        chargeMana(fn.manaCost(args, ctx), fn.spellType(args));
        fn.call(args, ctx); // may throw SuspendException to pause the spell
    }

    // ---- Expressions ----

    private Object eval(Expr e, Environment env) {
        if (e instanceof Expr.Num n) return n.value();
        if (e instanceof Expr.Str s) return s.value();

        if (e instanceof Expr.Var v) {
            // Environment names are checked before namespaces, so a variable named Entity hides
            // the Entity namespace.
            if (env.has(v.name())) return env.get(v.name());
            Namespace ns = Namespaces.get(v.name());
            if (ns != null) return ns;
            throw new RuntimeException("Undefined variable: " + v.name());

        } else if (e instanceof Expr.Member m) {
            // field accepts namespaces, vectors and typedef instances; any other object makes it
            // throw.
            return field(eval(m.obj(), env), m.field());

        } else if (e instanceof Expr.BinOp b) {
            // Both operands are evaluated, left first, for every operator; comparisons do not
            // short-circuit.
            return binOp(eval(b.left(), env), b.op(), eval(b.right(), env));

        } else if (e instanceof Expr.Unary u) {
            // Negation is the only unary operator; its operand is converted with Values.num.
            if (u.op().equals("-")) return -Values.num(eval(u.operand(), env));
            throw new RuntimeException("Unknown unary op: " + u.op());

        } else if (e instanceof Expr.Call c) {
            return callExpr(c, env);

        } else if (e instanceof Expr.VecLiteral v) {
            // The size is checked before any part is evaluated, so a wrong-length literal fails
            // without evaluating or charging for its parts.
            if (v.parts().size() != 3) throw new RuntimeException("Vector literal needs 3 numbers");
            return new Vec3(
                Values.num(eval(v.parts().get(0), env)),
                Values.num(eval(v.parts().get(1), env)),
                Values.num(eval(v.parts().get(2), env))
            );
        }
        throw new RuntimeException("Unknown expression");
    }

    /** A function call used as an expression — a sleep() here is a runtime error. */
    private Object callExpr(Expr.Call c, Environment env) {
        // Lookup order, argument evaluation and arity check match execCallStmt, but the function
        // runs to completion here so its return value can be used.
        FuncDecl f = userFunctions.get(c.name());
        if (f != null) {
            List<Object> args = new ArrayList<>();
            for (Expr a : c.args()) args.add(eval(a, env));
            if (args.size() != f.params().size()) {
                throw new RuntimeException(c.name() + " expects " + f.params().size()
                        + " argument(s), got " + args.size());
            }
            charge(1);
            return callUserSync(f, args); // synchronous nested execution
        }

        BuiltinFunction fn = Builtins.ALL.get(c.name());
        if (fn == null) throw new RuntimeException("Undefined function: " + c.name());
        List<Object> args = new ArrayList<>();
        for (Expr a : c.args()) args.add(eval(a, env));
        // Charged before the call, so a sleep rejected below has still cost its mana.
        chargeMana(fn.manaCost(args, ctx), fn.spellType(args));
        try {
            return fn.call(args, ctx);
        } catch (SuspendException s) {
            // The SuspendException is replaced by a plain RuntimeException, which execStmt then
            // labels with the statement's line.
            throw new RuntimeException("sleep cannot be used inside an expression — put it on its own line");
        }
    }

    /**
     * Runs a user function to completion on a fresh frame stack, for expression
     * contexts; the caller's frames are restored afterwards.
     */
    private Object callUserSync(FuncDecl f, List<Object> args) {
        // Parameters are bound in a child of globals, the same scoping as execCallStmt.
        Environment fnEnv = new Environment(globals);
        for (int i = 0; i < args.size(); i++) fnEnv.define(f.params().get(i), args.get(i));
        // The caller's frames are set aside so this nested execLoop can neither step nor unwind
        // them; the finally block puts them back on every exit, including errors and
        // ExitException.
        Deque<Frame> saved = frames;
        frames = new ArrayDeque<>();
        // This block is not call-marked, so a return in the body finds no marked frame, is
        // rethrown by execLoop and lands in the handler below.
        frames.push(new BlockFrame(f.body(), fnEnv));
        try {
            execLoop();
            // Reached when the body runs off its end without return; the expression then receives
            // null.
            return null;
        } catch (ReturnException r) {
            return r.value;
        } catch (SuspendException s) {
            // Covers a sleep statement in the function body and in any function it calls as a
            // statement, since all those frames sit on this temporary stack.
            throw new RuntimeException("sleep cannot be used inside a function called from an expression");
        } finally {
            frames = saved;
        }
    }

    /**
     * Charges mana per executed statement as a basic action:
     *  - Arcana spells: 0.0001 per statement
     *  - All others:    0.002 per statement
     */
    private void charge(int statements) {
        // Zero or negative counts charge nothing.
        if (statements <= 0) return;
        float rate = (ctx.spellType == MagicType.ARCANA) ? ManaSystem.ARCANE_STATEMENT : ManaSystem.MANA_PER_STATEMENT;
        // Routed through the BASIC overload, so the specialization discount never applies to
        // statement costs.
        chargeMana(statements * rate);
    }

    private void chargeMana(float mana, MagicType actionType) {
        if (mana <= 0) return;
        // Apply the specialization discount if a non-basic action matches the spell's type
        if (actionType != null && actionType != MagicType.BASIC && actionType == ctx.spellType) {
            // If discount() returned 0.25, a matching action costing 4 would cost 3; BASIC actions
            // and actions of another type pay full price.
            mana *= (1.0f - ctx.spellType.discount());
        }
        // Added before the balance check, so an unpayable cost still counts in full: with 0.5 mana
        // left and a cost of 0.8, manaSpent grows by 0.8, mana is set to 0 and the spell aborts.
        ctx.manaSpent += mana;
        float current = ManaSystem.getMana(ctx.player);
        float after = current - mana;
        // Paying down to exactly zero is allowed; only a negative result aborts.
        if (after < 0) {
            ManaSystem.setMana(ctx.player, 0);
            throw new OutOfManaException();
        }
        ManaSystem.setMana(ctx.player, after);
    }

    /** Charge mana as a basic action (no discount; used for statement-level charges). */
    private void chargeMana(float mana) {
        chargeMana(mana, MagicType.BASIC);
    }

    // ---- Fields ----

    private Object field(Object obj, String name) {
        if (obj instanceof Namespace ns) {
            // Reading field a from the Sound namespace gives the string "Sound.a".
            return ns.name + "." + name; // qualified selector string
        }
        if (obj instanceof Vec3 v) {
            return switch (name) {
                // Components are narrowed to float.
                case "x" -> (float) v.f_82479_;
                case "y" -> (float) v.f_82480_;
                case "z" -> (float) v.f_82481_;
                default -> throw new RuntimeException("vector3d has no field '" + name + "'");
            };
        }
        if (obj instanceof UserTypeInstance inst) {
            // Checks the stored values; construction puts one entry per declared field, so an
            // undeclared name is rejected.
            if (!inst.values.containsKey(name)) {
                throw new RuntimeException("type '" + inst.info.name() + "' has no field '" + name + "'");
            }
            return inst.values.get(name);
        }
        throw new RuntimeException("Cannot read field '" + name + "' from " + Values.str(obj));
    }

    // ---- Operators ----

    private Object binOp(Object l, String op, Object r) {
        return switch (op) {
            case "+" -> {
                // Strings take priority: if either side is a string, + concatenates the Values.str
                // forms of both.
                if (l instanceof String || r instanceof String) {
                    yield Values.str(l) + Values.str(r);
                }
                // isVecLike also accepts instances of a typedef with three num fields, which go to
                // Values.vec like real vectors; a vector plus a plain number falls to the numeric
                // branch.
                if (isVecLike(l) && isVecLike(r)) {
                    yield Values.vec(l).m_82549_(Values.vec(r));
                } else {
                    yield Values.num(l) + Values.num(r);
                }
            }
            case "-" -> {
                if (isVecLike(l) && isVecLike(r)) {
                    yield Values.vec(l).m_82546_(Values.vec(r));
                } else {
                    yield Values.num(l) - Values.num(r);
                }
            }
            case "*" -> {
                // With exactly one vector-like operand, that operand is scaled by the other, in
                // either order; two vector-like operands fall through to Values.num.
                if (isVecLike(l) && !isVecLike(r)) {
                    yield Values.vec(l).m_82490_(Values.num(r));
                } else if (isVecLike(r) && !isVecLike(l)) {
                    yield Values.vec(r).m_82490_(Values.num(l));
                } else {
                    yield Values.num(l) * Values.num(r);
                }
            }
            case "/" -> Values.num(l) / Values.num(r);
            // The result is narrowed to float.
            case "^" -> (float) Math.pow(Values.num(l), Values.num(r));
            case "==" -> {
                // Checks run in order: two vector-like values compare as vectors, then a string on
                // either side compares as text, and everything else compares numerically.
                if (isVecLike(l) && isVecLike(r)) {
                    Vec3 va = Values.vec(l);
                    Vec3 vb = Values.vec(r);
                    yield va.equals(vb);
                } else if (l instanceof String || r instanceof String) {
                    yield Values.str(l).equals(Values.str(r));
                } else {
                    yield Values.num(l) == Values.num(r);
                }
            }
            case "!=" -> {
                if (isVecLike(l) && isVecLike(r)) {
                    Vec3 va = Values.vec(l);
                    Vec3 vb = Values.vec(r);
                    yield !va.equals(vb);
                } else if (l instanceof String || r instanceof String) {
                    yield !Values.str(l).equals(Values.str(r));
                } else {
                    yield Values.num(l) != Values.num(r);
                }
            }
            // Ordering comparisons are numeric only.
            case ">" -> Values.num(l) > Values.num(r);
            case "<" -> Values.num(l) < Values.num(r);
            case ">=" -> Values.num(l) >= Values.num(r);
            case "<=" -> Values.num(l) <= Values.num(r);
            default -> throw new RuntimeException("Unknown operator: " + op);
        };
    }

    private boolean isVecLike(Object o) {
        if (o instanceof Vec3) return true;
        // A typedef with fields num a, num b, num c qualifies; one with a str field or with four
        // fields does not.
        if (o instanceof UserTypeInstance inst && inst.info.fields().size() == 3) {
            for (TypedefField f : inst.info.fields()) {
                if (!f.type().equals("num")) return false;
            }
            return true;
        }
        return false;
    }

    // ---- Assignment ----

    private void assign(Expr target, Object value, Environment env) {
        if (target instanceof Expr.Var v) {
            // Assignment never creates a variable; the name must already be defined in this
            // environment or one it can see.
            if (!env.has(v.name())) throw new RuntimeException("Undefined variable: " + v.name());
            env.set(v.name(), value);

        } else if (target instanceof Expr.Member m) {
            // Collect the field path down to the root variable, then update the
            // root's value along that path.
            List<String> path = new ArrayList<>();
            Expr cur = m;
            while (cur instanceof Expr.Member mm) {
                // For p.pos.y the loop collects the path [pos, y] and stops at the root variable
                // p.
                path.add(0, mm.field());
                cur = mm.obj();
            }
            if (!(cur instanceof Expr.Var root)) {
                throw new RuntimeException("Cannot assign to a non-variable");
            }
            // The root is stored again because setPath may return a new object: a Vec3 is rebuilt,
            // while a typedef instance is changed in place and returned.
            env.set(root.name(), setPath(env.get(root.name()), path, value));

        } else {
            throw new RuntimeException("Invalid assignment target");
        }
    }

    /** Sets obj's path..field to value, coercing the new value to the field's
     *  type only at the leaf level (preserving existing intermediate values). */
    private Object setPath(Object obj, List<String> path, Object value) {
        if (path.isEmpty()) return value;  // leaf — the caller coerces
        String f = path.get(0);
        List<String> rest = path.subList(1, path.size());
        if (obj instanceof Vec3 v) {
            double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
            // A component is a bare float, so a longer path under it reaches the final throw on
            // the recursive call.
            Float cur = switch (f) {
                case "x" -> (float) x;
                case "y" -> (float) y;
                case "z" -> (float) z;
                default -> throw new RuntimeException("vector3d has no field '" + f + "'");
            };
            // At the leaf the recursion returns the new value itself, which Values.num converts;
            // the other two components are copied into a new Vec3.
            float fv = Values.num(setPath(cur, rest, value));
            switch (f) {
                case "x" -> x = fv;
                case "y" -> y = fv;
                case "z" -> z = fv;
            }
            return new Vec3(x, y, z);
        }
        if (obj instanceof UserTypeInstance inst) {
            TypedefField field = inst.info.fieldNamed(f);
            if (field == null) {
                throw new RuntimeException("type '" + inst.info.name() + "' has no field '" + f + "'");
            }
            Object cur = inst.values.get(f);
            // If we're at the end of the path, coerce to field type
            Object updated = setPath(cur, rest, value);
            if (rest.isEmpty()) {
                // Only the field that is assigned directly is coerced to its declared type, for
                // example a num field passes the new value through Values.num.
                updated = coerceFieldValue(field.type(), updated);
            }
            inst.values.put(f, updated);
            return inst;
        }
        throw new RuntimeException("Cannot set field on " + Values.str(obj));
    }

    // ---- User-defined types ----

    /**
     * Constructs a user-defined type. Each field consumes a contiguous run of
     * values matching its type's arity; a value that already has the field's
     * compound type fills the field on its own.
     */
    private UserTypeInstance constructUserType(TypedefInfo info, List<Object> values) {
        // Single vector shortcut: one vector fills a type of three num fields
        if (values.size() == 1 && values.get(0) instanceof Vec3 v && allNumFields(info)) {
            // For a typedef with fields num a, num b, num c, a single Vec3 fills a, b and c from
            // its x, y and z components, narrowed to float, in declaration order.
            UserTypeInstance inst = new UserTypeInstance(info);
            inst.values.put(info.fields().get(0).name(), (float) v.f_82479_);
            inst.values.put(info.fields().get(1).name(), (float) v.f_82480_);
            inst.values.put(info.fields().get(2).name(), (float) v.f_82481_);
            return inst;
        }

        // For a typedef with fields vector3d pos, num r, the values 1, 2, 3, 4 give pos a Vec3
        // from the first three and r the fourth; a Vec3 followed by 4 works too, since
        // consumedArity counts that Vec3 as one slot.
        UserTypeInstance inst = new UserTypeInstance(info);
        int idx = 0;
        for (TypedefField field : info.fields()) {
            int arity = consumedArity(field.type(), values, idx);
            // Checked before the field is built, so a short list is reported with the count left
            // instead of failing on a list index.
            if (idx + arity > values.size()) {
                throw new RuntimeException("type '" + info.name() + "' — field '"
                    + field.name() + "' (" + field.type() + ") needs " + arity
                    + " value(s), but only " + (values.size() - idx) + " remain");
            }
            Object fieldValue = buildFieldValue(field.type(), values, idx, arity);
            inst.values.put(field.name(), fieldValue);
            idx += arity;
        }
        // Leftover values are an error: the same typedef given 1, 2, 3, 4, 5 consumes four and
        // throws.
        if (idx != values.size()) {
            throw new RuntimeException("type '" + info.name() + "' consumed " + idx
                + " value(s) but " + values.size() + " were provided");
        }
        return inst;
    }

    /** Builds a field's value from arity values starting at idx. */
    private Object buildFieldValue(String fieldType, List<Object> values, int idx, int arity) {
        if (arity == 1) {
            Object single = values.get(idx);
            // If the provided value already matches the field type, keep it as-is
            if (fieldType.equals("vector3d") && single instanceof Vec3) return single;
            if (userTypes.containsKey(fieldType) && single instanceof UserTypeInstance inst
                    && inst.info.name().equals(fieldType)) return single;
            return coerceFieldValue(fieldType, single);
        }
        // arity > 1 — compound fields
        if (fieldType.equals("vector3d")) {
            return new Vec3(Values.num(values.get(idx)),
                           Values.num(values.get(idx + 1)),
                           Values.num(values.get(idx + 2)));
        }
        if (userTypes.containsKey(fieldType)) {
            // A nested typedef field recurses on a copy of its slice, which holds exactly that
            // type's own arity of values.
            return constructUserType(userTypes.get(fieldType),
                     new ArrayList<>(values.subList(idx, idx + arity)));
        }
        return coerceFieldValue(fieldType, values.get(idx));
    }

    /** Arity of a field in terms of values consumed from the list. Based on the
     *  actual value if it's already a compound type, else on the declared type. */
    private int consumedArity(String fieldType, List<Object> values, int idx) {
        if (idx >= values.size()) return fieldArity(fieldType);  // out of values — reported by constructUserType
        Object v = values.get(idx);
        // If the value is already a compound object, it occupies exactly 1 slot
        if (fieldType.equals("vector3d") && v instanceof Vec3) return 1;
        if (userTypes.containsKey(fieldType) && v instanceof UserTypeInstance inst
                && inst.info.name().equals(fieldType)) return 1;
        return fieldArity(fieldType);
    }

    private int fieldArity(String typeName) {
        return fieldArity(typeName, new HashSet<>());
    }

    /**
     * A typedef's arity is the sum of its fields' arities: one with a vector3d and a num field
     * takes four values.
     */
    private int fieldArity(String typeName, Set<String> visiting) {
        if (userTypes.containsKey(typeName)) {
            // The visiting set catches cycles such as A holding a B that holds an A; removing the
            // name afterwards lets one type appear in several sibling fields without being taken
            // for a cycle.
            if (!visiting.add(typeName)) {
                throw new RuntimeException("type '" + typeName + "' contains itself");
            }
            int sum = 0;
            for (TypedefField f : userTypes.get(typeName).fields()) sum += fieldArity(f.type(), visiting);
            visiting.remove(typeName);
            return sum;
        }
        return switch (typeName) {
            case "vector3d" -> 3;
            case "num", "str" -> 1;
            // Unrecognized type names count as one value, like num and str.
            default -> 1;
        };
    }

    private boolean allNumFields(TypedefInfo info) {
        // The same three-num test isVecLike applies to instances, here applied to a declaration
        // before any instance exists.
        if (info.fields().size() != 3) return false;
        for (TypedefField f : info.fields()) {
            if (!f.type().equals("num")) return false;
        }
        return true;
    }

    /** Coerces a value to match a user-declared field type. */
    private Object coerceFieldValue(String typeName, Object value) {
        // A typedef field accepts only an instance of that same typedef; loose values are not
        // converted here.
        if (userTypes.containsKey(typeName)) {
            if (value instanceof UserTypeInstance inst && inst.info.name().equals(typeName)) {
                return value;
            }
            throw new RuntimeException("expected " + typeName + ", got " + Values.str(value));
        }
        return switch (typeName) {
            case "num" -> Values.num(value);
            case "str" -> Values.str(value);
            case "vector3d" -> {
                if (value instanceof Vec3) yield value;
                throw new RuntimeException("expected vector3d, got " + Values.str(value));
            }
            // Unrecognized type names pass the value through unchanged.
            default -> value;
        };
    }

    private int lineOf(Stmt s) {
        if (s instanceof Stmt.Return r)    return r.line();
        if (s instanceof Stmt.VarDecl v)   return v.line();
        if (s instanceof Stmt.Assign a)    return a.line();
        if (s instanceof Stmt.ExprStmt e)  return e.line();
        if (s instanceof Stmt.If i)        return i.line();
        if (s instanceof Stmt.While w)     return w.line();
        // Statement kinds not listed give 0, so enrichError adds neither a line number nor source
        // text.
        return 0;
    }

    private String sourceLine(int line) {
        if (ctx.source == null || ctx.source.isEmpty() || line <= 0) return null;
        // The pattern splits on any line-break style, and the -1 limit keeps trailing empty lines,
        // so index line - 1 matches the 1-based line; the source is split afresh for each error.
        String[] lines = ctx.source.split("\\R", -1);
        if (line > lines.length) return null;
        return lines[line - 1].strip();
    }

    private RuntimeException enrichError(RuntimeException e, int line) {
        // An exception without a message is described by its class name.
        String msg = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
        // If an inner frame already enriched, don't double-up
        if (msg.contains("(line ")) return e;

        String src = sourceLine(line);
        StringBuilder sb = new StringBuilder(msg);
        if (line > 0) sb.append("  (line ").append(line).append(")");
        if (src != null && !src.isEmpty()) sb.append("\n  > ").append(src);
        return new RuntimeException(sb.toString(), e);
    }
}
