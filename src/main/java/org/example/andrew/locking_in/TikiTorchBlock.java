package org.example.andrew.locking_in;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A torch two blocks tall. Its state carries DOUBLE_BLOCK_HALF from the double plant, and
 * ModBlocks lights only the upper half.
 */
public class TikiTorchBlock extends DoublePlantBlock {

    /**
     * With codec returning this, the block's codec builds a TikiTorchBlock rather than a plain
     * DoublePlantBlock.
     */
    public static final MapCodec<TikiTorchBlock> CODEC = simpleCodec(TikiTorchBlock::new);

    public TikiTorchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends DoublePlantBlock> codec() {
        return CODEC;
    }
}
