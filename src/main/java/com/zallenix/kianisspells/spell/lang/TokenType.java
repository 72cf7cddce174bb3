/*
 * Token kinds read by Parser; NEWLINE, INDENT and DEDENT delimit lines and blocks.
 */
package com.zallenix.kianisspells.spell.lang;

public enum TokenType {
    NUMBER, STRING, IDENT,

    PLUS, MINUS, STAR, SLASH, CARET,
    LPAREN, RPAREN, LBRACKET, RBRACKET, COMMA, DOT,
    ASSIGN, EQ, NEQ, GT, LT, GTE, LTE,

    NEWLINE, INDENT, DEDENT, EOF
}
