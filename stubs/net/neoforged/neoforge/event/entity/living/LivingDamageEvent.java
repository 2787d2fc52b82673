// Stand-in for NeoForge's LivingDamageEvent: posted when a living entity is hurt.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingDamageEvent extends Event {
    /** Posted before the damage is applied; listeners may change it. */
    public static class Pre extends LivingDamageEvent {
        private final LivingEntity entity;
        private float newDamage;

        public Pre(LivingEntity entity, float damage) {
            this.entity = entity;
            this.newDamage = damage;
        }

        public LivingEntity getEntity() {
            return entity;
        }

        public float getNewDamage() {
            return newDamage;
        }

        public void setNewDamage(float newDamage) {
            this.newDamage = newDamage;
        }
    }
}
