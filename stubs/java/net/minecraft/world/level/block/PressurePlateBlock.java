// Stand-in for the game's PressurePlateBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * No powered property here, unlike the game's plate.
 */
public class PressurePlateBlock extends Block {
    private final BlockSetType type;

    public PressurePlateBlock(BlockSetType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    public BlockSetType type() { return type; }

    @Override protected MapCodec<? extends PressurePlateBlock> codec() { return MapCodec.unit(() -> new PressurePlateBlock(type, properties)); }
}
