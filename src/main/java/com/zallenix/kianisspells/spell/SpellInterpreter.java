/*
 * Runs a spell's source by lexing, parsing and executing it with a fresh Interpreter. The run is
 * bracketed by ManaSystem.setCasting(true) at the start and finishSpell at the end. A
 * SuspendException hands the interpreter and context to ResumeScheduler, which then takes over
 * ending the cast. Every other outcome, normal or thrown, ends the cast here.
 */
package com.zallenix.kianisspells.spell;

import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.spell.lang.Lexer;
import com.zallenix.kianisspells.spell.lang.Parser;
import com.zallenix.kianisspells.spell.lang.Token;
import com.zallenix.kianisspells.spell.lang.ast.Program;
import com.zallenix.kianisspells.spell.lang.runtime.ExitException;
import com.zallenix.kianisspells.spell.lang.runtime.Interpreter;
import com.zallenix.kianisspells.spell.lang.runtime.OutOfManaException;
import com.zallenix.kianisspells.spell.lang.runtime.SuspendException;

import java.util.List;

import net.minecraft.network.chat.Component;

/** Top-level entry point: lex → parse → run. Owns the try/catch wrapping
 *  and the setCasting lifecycle. */
public class SpellInterpreter {

    public static void interpret(String code, SpellContext ctx) {
        // Casting is flagged before lexing, so even a syntax error passes through a catch block
        // that calls finishSpell.
        ManaSystem.setCasting(ctx.player, true);
        ctx.source = code;
        Interpreter interp = new Interpreter(ctx);
        try {
            List<Token> tokens = new Lexer(code).lex();
            Program program = new Parser(tokens).parse();
            interp.run(program);
            // Synchronous chains finish right here.
            ManaSystem.finishSpell(ctx.player, ctx.spellId, ctx.manaSpent);
        } catch (SuspendException se) {
            // Async — the scheduler owns the casting lock now; it will call
            // finishSpell when the last resume returns/exits.
            ResumeScheduler.schedule(ctx, interp, se.ticks);
        } catch (ExitException e) {
            ManaSystem.finishSpell(ctx.player, ctx.spellId, ctx.manaSpent);
        } catch (OutOfManaException e) {
            // Running out of mana is reported as a short message, and the mana spent so far is
            // still passed to finishSpell.
            ctx.player.m_5661_(Component.m_237113_("§c[spell] out of mana"), true);
            ManaSystem.finishSpell(ctx.player, ctx.spellId, ctx.manaSpent);
        } catch (Throwable t) {
            String msg = t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage();
            // Multi-line messages are split so each line becomes its own chat message. An
            // exception with no message shows its simple class name, such as NullPointerException.
            for (String line : msg.split("\n")) {
                ctx.player.m_5661_(Component.m_237113_("§c[spell] " + line), false);
            }
            t.printStackTrace();
            ManaSystem.finishSpell(ctx.player, ctx.spellId, ctx.manaSpent);
        }
    }
}
