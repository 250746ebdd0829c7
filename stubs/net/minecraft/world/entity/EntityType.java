// Stand-in for Minecraft's EntityType (not the game).
package net.minecraft.world.entity;

public record EntityType(String name) {
    public static final EntityType f_20465_ = new EntityType("minecraft:lightning_bolt");
}
