// Stand-in for Minecraft's DustParticleOptions (not the game): dust named by its colour and scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions extends ParticleOptions {
    public DustParticleOptions(Vector3f colour, float scale) {
        super("dust " + colour.x + "," + colour.y + "," + colour.z + " " + scale);
    }
}
