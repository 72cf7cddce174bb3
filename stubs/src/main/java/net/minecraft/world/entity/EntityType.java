// Stand-in for the host (the block game), not the host: entity types with their size and a factory (m_20615_ create).
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Wolf> f_20499_ = new EntityType<>(Wolf::new, 0.6F, 0.85F);
    public static final EntityType<CaveSpider> f_20554_ = new EntityType<>(CaveSpider::new, 0.7F, 0.5F);
    public static final EntityType<Spider> f_20479_ = new EntityType<>(Spider::new, 1.4F, 0.9F);
    public static final EntityType<Zombie> f_20501_ = new EntityType<>(Zombie::new, 0.6F, 1.95F);
    public static final EntityType<Skeleton> f_20524_ = new EntityType<>(Skeleton::new, 0.6F, 1.99F);
    public static final EntityType<Vex> f_20491_ = new EntityType<>(Vex::new, 0.4F, 0.8F);
    public static final EntityType<Horse> f_20457_ = new EntityType<>(Horse::new, 1.4F, 1.6F);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, 0F, 0F);

    public interface Factory<T extends Entity> { T create(EntityType<T> type, Level level); }

    private final Factory<T> factory;
    final float width, height;

    /** factory may be null for types the host only builds directly (projectiles, players). */
    public EntityType(Factory<T> factory, float width, float height) {
        this.factory = factory; this.width = width; this.height = height;
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
}
