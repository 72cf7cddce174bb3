package com.zallenix.kianisspells.entity;

/**
 * Persistent-data keys for summons. Several goal classes repeat the "kianisspells:summoner"
 * literal instead of OWNER, so a rename must update them too.
 */
public class SummonedMobKeys {
    public static final String OWNER = "kianisspells:summoner";
    public static final String DESPAWN = "kianisspells:despawn_at";
}
