/*
 * One field of a typedef: its declared type name and field name.
 */
package com.zallenix.kianisspells.spell.lang.ast;

public record TypedefField(String type, String name) {}
