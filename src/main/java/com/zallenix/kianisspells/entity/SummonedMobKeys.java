/*
 * Tag key names under which summon data lives in an entity's persistent data.
 */
package com.zallenix.kianisspells.entity;

/**
 * Persistent-data keys for summons.
 */
public class SummonedMobKeys {
    public static final String OWNER = "kianisspells:summoner";
    public static final String DESPAWN = "kianisspells:despawn_at";
}
