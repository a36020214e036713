// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;

public class LivingEntity extends Entity {
    private float health = 20;

    protected LivingEntity(UUID uuid) { super(uuid); }

    /**
     * Clamps only from above; Minecraft's version also clamps at zero.
     */
    public void m_21153_(float health) { this.health = Math.min(health, m_21233_()); }
    public float m_21223_() { return health; }
    public float m_21233_() { return 20; }
}
