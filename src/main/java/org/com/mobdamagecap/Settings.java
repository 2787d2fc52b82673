/*
 * A plain mutable holder for every setting, with defaults equal to the DamageCapConfig defaults.
 * DamageCapHandler and the commands read it through ConfigAccess.get(). validate throws
 * IllegalArgumentException on the first bad numeric value or bad list and changes nothing.
 */
package org.com.mobdamagecap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Settings {
    public boolean enabled = true;
    public boolean onlyMobs = true;
    public boolean useMinTargetMaxHealthFilter = true;
    public boolean useFlatCap = true;
    public boolean usePercentCap = false;
    public double minTargetMaxHealth = 100.0D;
    public double flatCap = 4.0D;
    public double percentOfMaxHealth = 0.05D;
    public List<String> entityWhitelist = new ArrayList<>();
    public List<String> entityBlacklist = new ArrayList<>();

    public void validate() {
        // isFinite rejects NaN and infinities, which would otherwise pass the range comparisons.
        // The bounds match the ranges defined in DamageCapConfig.
        if (!Double.isFinite(minTargetMaxHealth) || minTargetMaxHealth < 0 || minTargetMaxHealth > 1_000_000
                || !Double.isFinite(flatCap) || flatCap < 0 || flatCap > 1_000_000
                || !Double.isFinite(percentOfMaxHealth) || percentOfMaxHealth < 0 || percentOfMaxHealth > 1) {
            throw new IllegalArgumentException("Invalid Mob Damage Cap numeric setting");
        }
        // The handler and commands call contains and copy on these lists, so a null list or a null
        // entry is rejected here.
        if (entityWhitelist == null || entityBlacklist == null
                || entityWhitelist.stream().anyMatch(Objects::isNull)
                || entityBlacklist.stream().anyMatch(Objects::isNull)) {
            throw new IllegalArgumentException("Invalid Mob Damage Cap entity list");
        }
    }
}
