package com.zallenix.kianisspells.spell.lang.runtime;

/** The spell's mana ran dry mid-cast. Thrown to abort execution immediately. */
public class OutOfManaException extends RuntimeException {
    public OutOfManaException() {
        super(null, null, false, false);
    }
    @Override public synchronized Throwable fillInStackTrace() { return this; }
}
