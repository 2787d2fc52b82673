// Stand-in for Minecraft's LivingEntity: an entity of a type, in a level, with absorption.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity {
    private final EntityType type;
    private final Level level;
    private float absorption;

    LivingEntity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public float getMaxHealth() {
        return type.maxHealth();
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float absorption) {
        this.absorption = absorption;
    }
}
