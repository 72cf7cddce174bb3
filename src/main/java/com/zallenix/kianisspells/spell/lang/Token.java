package com.zallenix.kianisspells.spell.lang;

/** One lexed token; {@code line} counts from 1, as the parser and interpreter report it. */
public record Token(TokenType type, String text, int line) {}
