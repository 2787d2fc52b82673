// Stand-in for Minecraft's BuiltInRegistries: the entity type registry with a few vanilla types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final Registry<EntityType> ENTITY_TYPE = new Registry<>();

    static {
        // Only these six types exist, unlike the game's full vanilla registry.
        register("player", false, 20);
        register("zombie", true, 20);
        register("iron_golem", true, 100);
        register("ender_dragon", true, 200);
        register("wither", true, 300);
        register("warden", true, 500);
    }

    private static void register(String path, boolean mob, float maxHealth) {
        ENTITY_TYPE.register(ResourceLocation.parse(path), new EntityType(mob, maxHealth));
    }
}
