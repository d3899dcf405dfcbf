// Stand-in for the game's FluidState.
package net.minecraft.world.level.material;

public record FluidState(Fluid type, boolean source) {
    public Fluid getType() { return type; }

    public boolean isSource() { return source && type != Fluids.EMPTY; }

    public boolean isEmpty() { return type == Fluids.EMPTY; }
}
