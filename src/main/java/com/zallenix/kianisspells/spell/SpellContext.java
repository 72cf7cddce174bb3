/*
 * Holds the state of one spell run: the level, the caster, the spell id and magic type, script
 * variables, and a mana counter that SpellInterpreter passes to ManaSystem.finishSpell.
 */
package com.zallenix.kianisspells.spell;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Runtime state for a single spell execution. */
public class SpellContext {
    public final Level level;
    public final Player player;
    public final String spellId;
    public final MagicType spellType;
    public final Map<String, Object> variables = new HashMap<>();
    public float manaSpent = 0f;
    /** Source code of the spell being run. */
    public String source = "";

    public SpellContext(Level level, Player player, String spellId, MagicType spellType) {
        this.level = level;
        this.player = player;
        this.spellId = spellId;
        // A null type falls back to BASIC, so spellType is never null after construction.
        this.spellType = spellType == null ? MagicType.BASIC : spellType;
    }

    /** Defaults to BASIC magic. */
    public SpellContext(Level level, Player player, String spellId) {
        this(level, player, spellId, MagicType.BASIC);
    }
}
