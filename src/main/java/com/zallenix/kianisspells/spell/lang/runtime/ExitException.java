/*
 * Stackless control-flow exception that ends a spell; run and resume catch it and discard pending
 * frames.
 */
package com.zallenix.kianisspells.spell.lang.runtime;

public class ExitException extends RuntimeException {
    public ExitException() {
        super(null, null, false, false);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
