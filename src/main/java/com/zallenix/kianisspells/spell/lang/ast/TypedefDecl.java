package com.zallenix.kianisspells.spell.lang.ast;

import java.util.List;

/** A user-defined composite type: typedef name { type f1; type f2; ... } */
public record TypedefDecl(String name, List<TypedefField> fields, int line) {}
