/*
 * Lists the magic categories, each pairing a lookup id, a display name, an RGB colour and a mana
 * discount fraction. Every entry except BASIC carries a 0.15 discount.
 */
package com.zallenix.kianisspells.spell;

/** Magic categories. Each type can have a per-spell mana discount
 *  (e.g. "fire" spells cost 15% less). */
public enum MagicType {
    /**
     * Colours are 0xRRGGBB ints. BASIC's discount is 0, so hasDiscount is false only for it.
     */
    BASIC       ("basic",       "Basic",       0xCCCCCC, 0f),
    ENDER       ("ender",       "Ender",       0x8A5CD6, 0.15f),
    FIRE        ("fire",        "Fire",        0xE05020, 0.15f),
    ELECTRICITY ("electricity", "Electricity", 0x40C0FF, 0.15f),
    EVOCATION   ("evocation",   "Evocation",   0x7A5CD6, 0.15f),
    ARCANA      ("arcana",      "Arcana",      0x40B0A0, 0.15f);

    private final String id;
    private final String displayName;
    private final int color;
    private final float discount;

    MagicType(String id, String displayName, int color, float discount) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.discount = discount;
    }

    public String id() { return id; }
    public String displayName() { return displayName; }
    public int color() { return color; }

    /** Mana discount as a fraction in [0,1). 0 = no discount, 0.25 = 25% cheaper. */
    public float discount() { return discount; }

    public boolean hasDiscount() { return discount > 0f; }

    /**
     * Does a linear search over values(). Any unknown id, including null, falls back to BASIC
     * instead of throwing.
     */
    public static MagicType byId(String id) {
        for (MagicType t : values()) if (t.id.equals(id)) return t;
        return BASIC;
    }
}
