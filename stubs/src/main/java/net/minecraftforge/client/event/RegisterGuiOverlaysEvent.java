// Stand-in for the host (the block game / its loader), not the host: the mod-bus event that registers HUD overlays (stored in ForgeGui.OVERLAYS).
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAboveAll(String id, IGuiOverlay overlay) { ForgeGui.OVERLAYS.put(id, overlay); }
}
