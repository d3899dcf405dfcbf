// Stand-in for the game's IronBarsBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

/**
 * No properties here, unlike the game's connecting bars.
 */
public class IronBarsBlock extends Block {
    public static final MapCodec<IronBarsBlock> CODEC = simpleCodec(IronBarsBlock::new);

    public IronBarsBlock(Properties properties) {
        super(properties);
    }

    @Override protected MapCodec<? extends IronBarsBlock> codec() { return CODEC; }
}
