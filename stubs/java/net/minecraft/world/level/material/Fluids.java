// Stand-in for the game's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid("empty", () -> Items.AIR, () -> Blocks.AIR.defaultBlockState());
    public static final Fluid WATER = new Fluid("water", () -> Items.WATER_BUCKET, () -> Blocks.WATER.defaultBlockState());
    public static final Fluid LAVA = new Fluid("lava", () -> Items.LAVA_BUCKET, () -> Blocks.LAVA.defaultBlockState());

    private Fluids() {}
}
