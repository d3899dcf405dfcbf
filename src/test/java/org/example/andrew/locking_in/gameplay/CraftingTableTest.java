/*
 * Checks that the crafting menu opened from a mod crafting table stays open only while a crafting
 * table block stands at the spot and the player is near it. open clicks the top face of TABLE with
 * an empty hand through the server game mode. Each player.tick afterwards is where the open menu
 * is checked and may be closed. The test changes the block or the player's position between ticks
 * and reads player.containerMenu.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.CustomCraftingMenu;
import org.example.andrew.locking_in.Locking_in;
import org.junit.jupiter.api.Test;

class CraftingTableTest {
    /**
     * The player stands at z 2.5, two blocks from the centre of this position.
     */
    static final BlockPos TABLE = new BlockPos(0, 64, 0);

    static InteractionResult open(ServerPlayer player) {
        // Aims at the middle of the top face: the centre plus half a block up, facing UP.
        return ServerPlayerGameMode.useItemOn(player, player.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(TABLE.getCenter().add(0, 0.5, 0), Direction.UP, TABLE, false));
    }

    @Test
    void menuStaysOpenWhileACraftingTableIsInReach() {
        // Called inside the test because the class has no setup hook; it must come before the
        // registry lookup below.
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
        Block table = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(Locking_in.MODID, "dirt_crafting_table"));
        ServerLevel level = new ServerLevel();
        level.setBlock(TABLE, table.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 2.5);

        assertEquals(InteractionResult.SUCCESS, open(player));
        assertInstanceOf(CustomCraftingMenu.class, player.containerMenu);
        // The menu uses the vanilla crafting title key.
        assertEquals("container.crafting", level.getBlockState(TABLE).getMenuProvider(level, TABLE).getDisplayName().getString());
        player.tick();
        assertNotNull(player.containerMenu);
        // The vanilla crafting table also counts as a crafting table, so the menu stays open.
        level.setBlock(TABLE, Blocks.CRAFTING_TABLE.defaultBlockState(), 3);
        player.tick();
        assertNotNull(player.containerMenu);
        // A block that is not a crafting table ends the menu on the next tick.
        level.setBlock(TABLE, Blocks.STONE.defaultBlockState(), 3);
        player.tick();
        assertNull(player.containerMenu);

        level.setBlock(TABLE, table.defaultBlockState(), 3);
        open(player);
        // Moves to z 12.5, twelve blocks from the table's centre, which is out of reach, so the
        // next tick closes the menu.
        player.setPos(0.5, 64, 12.5);
        player.tick();
        assertNull(player.containerMenu);
    }
}
