/*
 * The mod entry point. It registers the common config, attaches the damage listener and registers
 * the commands. The listener removes the part of the hit that absorption will soak, caps only the
 * health damage through DamageCapHandler, and then adds the absorbed part back.
 */
package org.com.mobdamagecap;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@Mod("mobdamagecap")
public final class MobDamageCapMod {

    public MobDamageCapMod(ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, DamageCapConfig.SPEC, "mobdamagecap-common.toml");
        // Lowest priority runs this after other listeners have changed the damage. The false
        // argument means cancelled events are not received.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingDamageEvent.Pre.class, MobDamageCapMod::damage);
        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent e) -> MobDamageCapCommands.register(e.getDispatcher()));
    }

    /**
     * Example: 10 incoming damage with 4 absorption gives absorbed 4 and final damage 6. A cap of
     * 4 sets the new damage to 8, so absorption takes 4 and health loses 4.
     */
    static void damage(LivingDamageEvent.Pre e) {
        float original = e.getNewDamage();
        float absorbed = Math.min(original, e.getEntity().getAbsorptionAmount());
        float finalDamage = Math.max(0F, original - absorbed);
        float capped = DamageCapHandler.cap(e.getEntity(), finalDamage);
        // The damage is only written back when the cap actually lowered it.
        if (capped < finalDamage) {
            e.setNewDamage(capped + absorbed);
        }
    }
}
