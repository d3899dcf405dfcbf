/*
 * A crafting table block whose menu is CustomCraftingMenu rather than vanilla's, so the open
 * screen stays valid while the block is any type that ModBlocks.isUsableCraftingTable accepts.
 */
package org.example.andrew.locking_in;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CustomCraftingTableBlock extends CraftingTableBlock {

    /**
     * Built from the block properties alone; codec() returns it so block serialization produces
     * this class.
     */
    public static final MapCodec<CustomCraftingTableBlock> CODEC = simpleCodec(CustomCraftingTableBlock::new);
    private static final Component CONTAINER_TITLE = Component.translatable("container.crafting");

    public CustomCraftingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends CraftingTableBlock> codec() {
        return CODEC;
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // Each opening gets a fresh menu bound to this level and position, which its validity
        // check reads; the title uses vanilla's crafting key.
        return new SimpleMenuProvider(
                (containerId, inventory, player) ->
                        new CustomCraftingMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)),
                CONTAINER_TITLE
        );
    }
}
