// Stand-in for the game's TntBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TntBlock extends Block {
    public static final MapCodec<TntBlock> CODEC = simpleCodec(TntBlock::new);

    public TntBlock(Properties properties) {
        super(properties);
    }

    @Override protected MapCodec<? extends TntBlock> codec() { return CODEC; }

    /** Primes: a lit TNT entity at the block's place; the caller removes the block. */
    @Override
    protected boolean onCaughtFire(BlockState state, Level level, BlockPos pos, Direction face, LivingEntity igniter) {
        // The igniter is ignored here; the game's TNT makes it the primed entity's owner and plays
        // the fuse sound.
        PrimedTnt tnt = EntityType.TNT.create(level);
        tnt.setPos(pos.getBottomCenter());
        level.addFreshEntity(tnt);
        return true;
    }
}
