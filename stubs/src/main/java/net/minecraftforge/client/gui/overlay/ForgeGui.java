// Stand-in for the host (the block game / its loader), not the host: the in-game HUD, holding the overlays registered by RegisterGuiOverlaysEvent.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeGui {
    /** Host-facing: overlays by id in registration order (re-registering an id replaces it in place). */
    public static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
}
