/*
 * Decides how much of one hit a living entity actually takes. It runs a chain of early returns
 * (master switch, client side, mob-only, minimum max health, entity id, blacklist, whitelist) that
 * leave the damage unchanged. Only a target that passes every check has the lower of the enabled
 * flat and percent caps applied.
 */
package org.com.mobdamagecap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Central damage logic. Called by the event listener in {@link MobDamageCapMod}.
 */
public final class DamageCapHandler {

    /** Returns the damage that should actually be applied (capped if needed). */
    public static float cap(LivingEntity target, float incomingDamage) {
        // Reads the settings once so every check in this call uses the same values.
        Settings c = ConfigAccess.get();

        if (!c.enabled) return incomingDamage;

        // Returns unchanged on the client, so the cap is only applied on the server.
        if (target.level().isClientSide()) return incomingDamage;

        if (c.onlyMobs && !(target instanceof Mob)) return incomingDamage;

        double maxHealth = target.getMaxHealth();
        // With the defaults, a target with 50 max health is below 100 and keeps its full damage.
        if (c.useMinTargetMaxHealthFilter
                && maxHealth < c.minTargetMaxHealth)
            return incomingDamage;

        //noinspection DataFlowIssue
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(target.getType());
        if(id == null) return incomingDamage;

        String entityId = id.toString();

        // The blacklist is checked before the whitelist, so an id listed in both is never capped.
        if (c.entityBlacklist.contains(entityId)) return incomingDamage;

        if (!c.entityWhitelist.isEmpty() && !c.entityWhitelist.contains(entityId)) return incomingDamage;

        // Effective flat/percent caps for this target.
        float effectiveFlat    = Float.MAX_VALUE;
        float effectivePercent = Float.MAX_VALUE;

        if (c.useFlatCap) effectiveFlat = (float) c.flatCap;

        if (c.usePercentCap) effectivePercent = (float) (maxHealth * c.percentOfMaxHealth);

        // Example: flat cap 4, percent cap 0.05 × 300 = 15, so the cap is 4. A hit of 6 becomes 4,
        // and a hit of 3 stays 3. If both caps are off, the damage is unchanged.
        float cap = Math.min(effectiveFlat, effectivePercent);
        return (incomingDamage > cap) ? cap : incomingDamage;
    }

}
