// Stand-in for the host (the block game), not the host: who asks for a collision shape (nobody in particular here).
package net.minecraft.world.phys.shapes;

public final class CollisionContext {
    private CollisionContext() {
    }

    /** empty: a context with no entity. */
    public static CollisionContext m_82749_() {
        return new CollisionContext();
    }
}
