/*
 * Bridges the config spec and the rest of the mod: get copies every current value into a new
 * Settings object, and setList writes one entity list back and saves it, so the next get call sees
 * the change.
 */
package org.com.mobdamagecap;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

// Reads mod config values into a Settings snapshot.
public final class ConfigAccess {
    /**
     * Each call builds a fresh snapshot, so callers holding an older Settings keep old values
     * until they call again.
     */
    public static Settings get() {
        final Settings settings = new Settings();
        settings.enabled = DamageCapConfig.ENABLED.get();
        settings.onlyMobs = DamageCapConfig.ONLY_MOBS.get();
        settings.useMinTargetMaxHealthFilter = DamageCapConfig.USE_MIN_TARGET_MAX_HEALTH_FILTER.get();
        settings.minTargetMaxHealth = DamageCapConfig.MIN_TARGET_MAX_HEALTH.get();
        settings.useFlatCap = DamageCapConfig.USE_FLAT_CAP.get();
        settings.flatCap = DamageCapConfig.FLAT_CAP.get();
        settings.usePercentCap = DamageCapConfig.USE_PERCENT_CAP.get();
        settings.percentOfMaxHealth = DamageCapConfig.PERCENT_OF_MAX_HEALTH.get();
        // Lists are copied into new ArrayLists, so editing the snapshot's lists does not touch the
        // config's own lists.
        settings.entityWhitelist = new ArrayList<>(DamageCapConfig.ENTITY_WHITELIST.get());
        settings.entityBlacklist = new ArrayList<>(DamageCapConfig.ENTITY_BLACKLIST.get());
        return settings;
    }

    // Persist list changes to config spec
    public static void setList(final boolean blacklist, final List<String> values) {
        // True selects the blacklist, false the whitelist.
        final ModConfigSpec.ConfigValue<List<? extends String>> cfg =
                blacklist ? DamageCapConfig.ENTITY_BLACKLIST
                          : DamageCapConfig.ENTITY_WHITELIST;
        // Stores a copy rather than the caller's list object.
        cfg.set(new ArrayList<>(values));
        cfg.save();
    }
}
