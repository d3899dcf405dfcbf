// Stand-in for the game's BlockEntityType: the blocks whose states may carry this block entity.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.mixins.BlockEntityTypeAccessor;

/**
 * Unlike the game's type, this stub holds no factory, so it cannot create its block entity; it
 * only names and checks blocks.
 */
public final class BlockEntityType<T extends BlockEntity> implements BlockEntityTypeAccessor {
    public static final BlockEntityType<BedBlockEntity> BED = new BlockEntityType<>("bed", Set.of(
            Blocks.WHITE_BED, Blocks.ORANGE_BED, Blocks.MAGENTA_BED, Blocks.LIGHT_BLUE_BED, Blocks.YELLOW_BED,
            Blocks.LIME_BED, Blocks.PINK_BED, Blocks.GRAY_BED, Blocks.LIGHT_GRAY_BED, Blocks.CYAN_BED,
            Blocks.PURPLE_BED, Blocks.BLUE_BED, Blocks.BROWN_BED, Blocks.GREEN_BED, Blocks.RED_BED, Blocks.BLACK_BED));

    private final String name;
    private Set<Block> validBlocks;

    private BlockEntityType(String name, Set<Block> validBlocks) {
        this.name = name;
        this.validBlocks = validBlocks;
    }

    public String name() { return name; }

    public Set<Block> getValidBlocks() { return validBlocks; }

    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

    @Override public void neoforge$setValidBlocks(Set<Block> validBlocks) { this.validBlocks = Set.copyOf(validBlocks); }
}
