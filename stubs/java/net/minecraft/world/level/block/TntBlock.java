// Stand-in for the game's TntBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class TntBlock extends Block {
    public static final MapCodec<TntBlock> CODEC = simpleCodec(TntBlock::new);

    public TntBlock(Properties properties) {
        super(properties);
    }

    @Override protected MapCodec<? extends TntBlock> codec() { return CODEC; }
}
