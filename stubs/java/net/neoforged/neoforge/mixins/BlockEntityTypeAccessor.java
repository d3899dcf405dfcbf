// Stand-in for NeoForge's BlockEntityTypeAccessor: lets a block entity type's valid blocks be replaced.
package net.neoforged.neoforge.mixins;

import java.util.Set;

import net.minecraft.world.level.block.Block;

public interface BlockEntityTypeAccessor {
    void neoforge$setValidBlocks(Set<Block> validBlocks);
}
