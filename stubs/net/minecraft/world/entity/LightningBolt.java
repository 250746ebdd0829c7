// Stand-in for Minecraft's LightningBolt (not the game): kept by the level, never struck.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public boolean visualOnly;

    public LightningBolt(EntityType type, Level level) { super(type); }
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
}
