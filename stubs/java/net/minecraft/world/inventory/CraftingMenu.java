// Stand-in for the game's CraftingMenu: valid while its block is the vanilla crafting table in reach.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;

    /**
     * Builds no slots, unlike the game.
     */
    public CraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        this.access = access;
    }

    @Override
    public boolean stillValid(Player player) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(Blocks.CRAFTING_TABLE)
                && player.isWithinBlockInteractionRange(pos, 4.0), true);
    }
}
