// Stand-in for the host (the block game), not the host: base entity: position, rotation, motion, box, UUID, data, removal.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Vec3 pos = Vec3.f_82478_;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag data = new CompoundTag();
    private boolean removed, shiftKeyDown;
    /** hurtMarked: motion changed and must be sent to the client. */
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public Level m_9236_() { return level; }

    public Vec3 m_20182_() { return pos; }
    public void m_6034_(double x, double y, double z) { pos = new Vec3(x, y, z); }
    public void m_20219_(Vec3 p) { pos = p; }
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { m_6034_(x, y, z); yRot = yaw; xRot = pitch; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    /** resetFallDistance: the stand-in has no falling. */
    public void m_183634_() {}

    protected float eyeHeight() { return type.height * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(pos.f_82479_, pos.f_82480_ + eyeHeight(), pos.f_82481_); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }
    /** Look vector from yaw/pitch in degrees; yaw 0 looks along +z. */
    public Vec3 m_20252_(float partialTicks) {
        // The partialTicks argument is ignored, so the vector always comes from the current
        // rotation. The game instead blends the previous and current rotation by that fraction.
        double p = Math.toRadians(xRot), y = Math.toRadians(-yRot);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public AABB m_20191_() {
        double r = type.width / 2;
        return new AABB(pos.f_82479_ - r, pos.f_82480_, pos.f_82481_ - r, pos.f_82479_ + r, pos.f_82480_ + type.height, pos.f_82481_ + r);
    }
    public double m_20280_(Entity e) { return pos.m_82557_(e.pos); }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return data; }

    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; level.removeEntity(this); }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean b) { shiftKeyDown = b; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public float m_6143_() { return 0F; }
}
