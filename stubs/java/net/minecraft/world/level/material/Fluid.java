// Stand-in for the game's Fluid.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final String name;
    private final Supplier<Item> bucket;
    private final Supplier<BlockState> block;

    public Fluid(String name, Supplier<Item> bucket, Supplier<BlockState> block) {
        this.name = name;
        this.bucket = bucket;
        this.block = block;
    }

    public Item getBucket() { return bucket.get(); }

    public FluidState defaultFluidState() { return new FluidState(this, true); }

    /** The block state of this fluid's source block. */
    public BlockState defaultBlockState() { return block.get(); }

    @Override public String toString() { return name; }
}
