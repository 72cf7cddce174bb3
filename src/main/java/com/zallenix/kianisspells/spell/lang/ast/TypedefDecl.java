package com.zallenix.kianisspells.spell.lang.ast;

import java.util.List;

/** A user-defined composite type: "typedef [", one "type field" per indented line, then "] Name". */
public record TypedefDecl(String name, List<TypedefField> fields, int line) {}
