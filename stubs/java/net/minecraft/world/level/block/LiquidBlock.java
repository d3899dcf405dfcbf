// Stand-in for the game's LiquidBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A fluid source block: picking it up removes it and gives the fluid's vanilla bucket. */
public class LiquidBlock extends Block implements BucketPickup {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override protected MapCodec<? extends LiquidBlock> codec() { return MapCodec.unit(() -> new LiquidBlock(fluid, properties)); }

    @Override protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }

    @Override protected boolean canBeReplaced(BlockState state) { return true; }

    /**
     * The game picks up only a source and otherwise gives an empty stack; this stub always clears
     * the block and gives a bucket.
     */
    @Override
    public ItemStack pickupBlock(LivingEntity entity, Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
        return new ItemStack(fluid.getBucket());
    }
}
