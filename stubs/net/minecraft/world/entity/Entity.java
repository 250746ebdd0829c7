// Stand-in for Minecraft's Entity (not the game): a type and a position.
package net.minecraft.world.entity;

public class Entity {
    public final EntityType type;
    public double x, y, z;

    public Entity(EntityType type) { this.type = type; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
