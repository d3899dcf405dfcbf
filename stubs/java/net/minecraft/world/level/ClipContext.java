// Stand-in for the game's ClipContext: a ray from one point to another and which fluids stop it.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 from, Vec3 to, Fluid fluid) {
    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    public enum Fluid { NONE, SOURCE_ONLY, ANY }
}
