// Stand-in for the host (the block game / its loader), not the host: game options: the movement key mappings and the hide-GUI flag.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92085_ = key("key.forward", GLFW.GLFW_KEY_W);
    public final KeyMapping f_92086_ = key("key.left", GLFW.GLFW_KEY_A);
    public final KeyMapping f_92087_ = key("key.back", GLFW.GLFW_KEY_S);
    public final KeyMapping f_92088_ = key("key.right", GLFW.GLFW_KEY_D);
    public final KeyMapping f_92089_ = key("key.jump", GLFW.GLFW_KEY_SPACE);
    public final KeyMapping f_92090_ = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    /** Hide GUI (F1). */
    public boolean f_92062_;

    private static KeyMapping key(String name, int code) {
        return new KeyMapping(name, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, code, "key.categories.movement");
    }
}
