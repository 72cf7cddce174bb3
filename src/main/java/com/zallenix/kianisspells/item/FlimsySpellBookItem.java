package com.zallenix.kianisspells.item;

/** Spell book with two slots. */
public class FlimsySpellBookItem extends SpellBookItem {

    public FlimsySpellBookItem(Properties props) {
        // Two usable slots; the stored NBT list still pads to SpellData.SLOTS entries.
        super(props, 2);
    }
}
