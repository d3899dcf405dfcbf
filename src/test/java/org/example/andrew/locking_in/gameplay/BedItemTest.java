/*
 * Uses custom beds in a fresh server level to check CustomBedItem. On free space above the floor,
 * the bed block and its block entity appear and the stack is used up. When that space is filled,
 * the edible bed is eaten instead and nothing is placed.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.Locking_in;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BedItemTest {
    /**
     * The stone floor; a bed used on its top face goes in the block above, at y 64.
     */
    static final BlockPos FLOOR = new BlockPos(0, 63, 0);

    @BeforeAll
    static void load() {
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(Locking_in.MODID, path);
    }

    /** A hungry player holding the bed uses it on top of a stone floor. */
    static InteractionResult useOnFloor(ServerPlayer player, String bed) {
        // Food level 10 leaves the player hungry, which starting to eat requires; without that the
        // fallback could not begin eating.
        player.getFoodData().setFoodLevel(10);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(id(bed))));
        // The hit targets the centre of the floor's top face, just as a click on the floor from
        // above would.
        return ServerPlayerGameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(FLOOR.getCenter().add(0, 0.5, 0), Direction.UP, FLOOR, false));
    }

    @Test
    void placesItsBedBlockWithItsBlockEntity() {
        ServerLevel level = new ServerLevel();
        level.setBlock(FLOOR, Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        // Standing at z 2.5 keeps the player out of the blocks the bed is placed in.
        player.setPos(0.5, 64, 2.5);
        assertEquals(InteractionResult.SUCCESS, useOnFloor(player, "apple_carrot_bed"));
        assertTrue(level.getBlockState(FLOOR.above()).is(BuiltInRegistries.BLOCK.getValue(id("apple_carrot_bed"))));
        assertInstanceOf(BedBlockEntity.class, level.getBlockEntity(FLOOR.above()));
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void anEdibleBedThatCannotBePlacedIsEaten() {
        ServerLevel level = new ServerLevel();
        level.setBlock(FLOOR, Blocks.STONE.defaultBlockState(), 3);
        // Stone above the floor leaves no room, so super.useOn fails and FoodInteractionFallbacks
        // starts eating instead.
        level.setBlock(FLOOR.above(), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 2.5);
        // CONSUME with the player using the item shows eating has begun; the stone still in place
        // shows no bed was put there.
        assertEquals(InteractionResult.CONSUME, useOnFloor(player, "apple_carrot_bed"));
        assertTrue(player.isUsingItem());
        assertTrue(level.getBlockState(FLOOR.above()).is(Blocks.STONE));
    }
}
