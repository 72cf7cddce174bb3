package com.zallenix.kianisspells.spell.lang.runtime;

/** Thrown by a return statement to hand {@code value} back to the calling expression. */
public class ReturnException extends RuntimeException {
    public final Object value;
    public ReturnException(Object value) {
        super(null, null, false, false);
        this.value = value;
    }
    @Override public synchronized Throwable fillInStackTrace() { return this; }
}
