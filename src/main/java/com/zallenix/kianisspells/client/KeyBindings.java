/*
 * Declares two key mappings that share one category, R for cycling and V for casting, named by
 * translation keys; KeyConflictContext.IN_GAME makes them conflict only with other in-game keys.
 */
package com.zallenix.kianisspells.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    /**
     * Translation key of the category that groups both mappings in the controls screen.
     */
    public static final String CATEGORY = "key.categories.kianisspells";
    public static final KeyMapping CYCLE_SPELL = new KeyMapping(
            "key.kianisspells.cycle", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);
    public static final KeyMapping CAST_SPELL = new KeyMapping(
            "key.kianisspells.cast", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY);
}
