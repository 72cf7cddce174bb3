package com.zallenix.kianisspells.spell.lang.runtime;

/** A built-in namespace (Entity, Particle, Sound, Mobs).
 *  Reading a field from a Namespace yields the qualified selector string
 *  "Namespace.field". */
public class Namespace {
    public final String name;
    public Namespace(String name) { this.name = name; }

    public static final Namespace ENTITY = new Namespace("Entity");
    public static final Namespace PARTICLE = new Namespace("Particle");
    public static final Namespace SOUND = new Namespace("Sound");
    public static final Namespace MOBS = new Namespace("Mobs");
}
