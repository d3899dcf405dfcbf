package org.example.andrew.locking_in;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

/**
 * `CraftingMenu` subclass used by `CustomCraftingTableBlock`. Identical behavior, but validates that
 * the interacted block is a usable crafting table type.
 */
public class CustomCraftingMenu extends CraftingMenu {

    /**
     * Kept here because stillValid needs the access to check the block type.
     */
    private final ContainerLevelAccess access;

    public CustomCraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(containerId, playerInventory, access);
        this.access = access;
    }

    @Override
    public boolean stillValid(Player player) {
        // Stays open only while the block is still a usable crafting table and the player is
        // within 4 blocks; with no level the menu stays open.
        return this.access.evaluate(
                (level, pos) -> ModBlocks.isUsableCraftingTable(level.getBlockState(pos).getBlock())
                        && player.isWithinBlockInteractionRange(pos, 4.0),
                true);
    }
}
