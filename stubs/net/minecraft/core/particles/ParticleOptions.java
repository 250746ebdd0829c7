// Stand-in for Minecraft's ParticleOptions (not the game): a kind of particle, by name.
package net.minecraft.core.particles;

public class ParticleOptions {
    public final String name;

    public ParticleOptions(String name) { this.name = name; }
}
