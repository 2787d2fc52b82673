// Stand-in for Minecraft's Mob: a living entity with AI.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    Mob(EntityType type, Level level) {
        super(type, level);
    }
}
