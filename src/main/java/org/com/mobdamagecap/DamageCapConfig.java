/*
 * Declares the mod's common configuration as a NeoForge ModConfigSpec under one "general" section:
 * a master switch, a mob-only filter, a minimum-max-health filter, a flat cap, a
 * percent-of-max-health cap, and entity whitelist and blacklist. Each value is created once in the
 * static block, and the finished spec is exposed through SPEC. The defaults and numeric bounds
 * here match the field defaults and the checks in Settings.validate.
 */
package org.com.mobdamagecap;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Global common config:
 *  - Tüm sayısal aralıklar belli (0 – 1_000_000 veya 0 – 1 yüzde).
 *  - Entity listelerine sadece string (entity id) eklenebilir.
 */
public class DamageCapConfig {

    /**
     * Assigned only at the end of the static block, after every value is defined. The mod
     * constructor registers it as the COMMON config file mobdamagecap-common.toml.
     */
    public static final ModConfigSpec SPEC;

    /*Sistem açık/kapalı*/
    public static final ModConfigSpec.BooleanValue ENABLED;

    /*Sadece Mob'lar etkilensin mi?*/
    public static final ModConfigSpec.BooleanValue ONLY_MOBS;

    /*Cap'in uygulanması için hedefin gereken minimum max-health eşiği*/
    public static final ModConfigSpec.DoubleValue  MIN_TARGET_MAX_HEALTH;
    /**
     * Decides whether MIN_TARGET_MAX_HEALTH is checked at all. With the default threshold of 100,
     * a target with max health 20 is left uncapped while the filter is on.
     */
    public static final ModConfigSpec.BooleanValue USE_MIN_TARGET_MAX_HEALTH_FILTER;

    /** Flat damage cap. */
    public static final ModConfigSpec.DoubleValue  FLAT_CAP;
    /**
     * When both this and USE_PERCENT_CAP are on, the handler applies the smaller of the two caps.
     */
    public static final ModConfigSpec.BooleanValue USE_FLAT_CAP;

    /** Percent-of-target-max-HP cap. */
    public static final ModConfigSpec.DoubleValue  PERCENT_OF_MAX_HEALTH;
    /**
     * Off by default, so only the flat cap applies unless this is enabled.
     */
    public static final ModConfigSpec.BooleanValue USE_PERCENT_CAP;

    /** Whitelist of entity IDs that will receive the cap. Empty → apply to all. */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ENTITY_WHITELIST;
    /** Blacklist of entity IDs that will NEVER be capped. */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ENTITY_BLACKLIST;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Opens the "general" section so every key below is stored under it. The pop at the end
        // must balance this push before build is called.
        b.push("general");

        ENABLED = b.comment("Enable or disable the damage cap system.")
                .translation("mobdamagecap.configuration.enabled")
                .define("enabled", true);

        ONLY_MOBS = b.comment("If true, only Mob entities are affected. Players and other non-mob living entities are ignored.")
                .translation("mobdamagecap.configuration.onlyMobs")
                .define("onlyMobs", true);

        USE_MIN_TARGET_MAX_HEALTH_FILTER = b.comment("If true, apply the cap only to targets whose max health is at least minTargetMaxHealth.")
                .translation("mobdamagecap.configuration.useMinTargetMaxHealthFilter")
                .define("useMinTargetMaxHealthFilter", true);

        // The 0 to 1,000,000 bounds are the same ones that Settings.validate enforces for this
        // value.
        MIN_TARGET_MAX_HEALTH = b.comment("Minimum target max health required for the cap to apply.")
                .translation("mobdamagecap.configuration.minTargetMaxHealth")
                .defineInRange("minTargetMaxHealth", 100.0d, 0.0d, 1_000_000d);

        USE_FLAT_CAP = b.comment("If true, apply a flat final-damage cap per hit.")
                .translation("mobdamagecap.configuration.useFlatCap")
                .define("useFlatCap", true);

        // A value of 0 caps every qualifying hit to zero final damage.
        FLAT_CAP = b.comment("Absolute final damage cap per hit. Example: 4.0 means no hit can deal more than 4 final damage.")
                .translation("mobdamagecap.configuration.flatCap")
                .defineInRange("flatCap", 4.0d, 0.0d, 1_000_000d);

        USE_PERCENT_CAP = b.comment("If true, also apply a percent-of-max-health cap. The lower cap wins.")
                .translation("mobdamagecap.configuration.usePercentCap")
                .define("usePercentCap", false);

        // This is a fraction, not a percent. For example, 0.05 on a target with 300 max health
        // gives a cap of 15.
        PERCENT_OF_MAX_HEALTH = b.comment("Percent of target max health used as a cap. Example: 0.05 means 5 percent of max health.")
                .translation("mobdamagecap.configuration.percentOfMaxHealth")
                .defineInRange("percentOfMaxHealth", 0.05d, 0.0d, 1.0d);

        // The predicate accepts only String elements, and the list defaults to empty. The handler
        // treats an empty whitelist as no whitelist filter.
        ENTITY_WHITELIST = b.comment("If this list is NOT empty, only these entity ids will be capped.",
                        "Example: [\"minecraft:warden\", \"minecraft:ender_dragon\"]")
                .translation("mobdamagecap.configuration.entityWhitelist")
                .defineListAllowEmpty("entityWhitelist", List.of(), o -> o instanceof String);

        ENTITY_BLACKLIST = b.comment("Entities in this list will NEVER be capped.",
                        "Example: [\"minecraft:wither\"]")
                .translation("mobdamagecap.configuration.entityBlacklist")
                .defineListAllowEmpty("entityBlacklist", List.of(), o -> o instanceof String);

        b.pop();
        // Must come after pop so the section is closed before the spec is frozen.
        SPEC = b.build();
    }

}
