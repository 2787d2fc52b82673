// Stand-in for Minecraft's EntityType: whether its entities are Mobs, and their max health.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public record EntityType(boolean mob, float maxHealth) {
    public LivingEntity create(Level level) {
        return mob ? new Mob(this, level) : new LivingEntity(this, level);
    }
}
