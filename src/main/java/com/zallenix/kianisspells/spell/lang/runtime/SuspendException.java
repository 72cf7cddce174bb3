package com.zallenix.kianisspells.spell.lang.runtime;

/** Thrown by sleep() to pause the spell for the given ticks. The Interpreter
 *  keeps its frames, so resume() continues where execution stopped. */
public class SuspendException extends RuntimeException {
    public final int ticks;
    public SuspendException(int ticks) {
        super(null, null, false, false);
        this.ticks = ticks;
    }
    @Override public synchronized Throwable fillInStackTrace() { return this; }
}
