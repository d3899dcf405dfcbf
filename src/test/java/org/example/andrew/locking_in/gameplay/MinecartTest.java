/*
 * Checks the mod's material minecarts on and off a rail. holding reuses BucketTest.lookingDownAt
 * to stand a player on one block with a cart item in hand. useOnBlock clicks the top face of that
 * block through the server game mode. A placed cart entity is checked for its material, its pick
 * item and its drop; off a rail, the cart is either eaten or refused.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

import org.example.andrew.locking_in.CustomMinecartEntity;
import org.example.andrew.locking_in.ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MinecartTest {
    @BeforeAll
    static void load() {
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    /** A player in a fresh level holding the cart, above {@code block}. */
    static ServerPlayer holding(String cart, Block block) {
        // BucketTest.item resolves the cart path in the mod's namespace.
        return BucketTest.lookingDownAt(block, new ItemStack(BucketTest.item(cart)));
    }

    static InteractionResult useOnBlock(ServerPlayer player) {
        BlockPos pos = BucketTest.BELOW;
        // The hit lands at the block's centre, facing UP, on BucketTest.BELOW, where holding put
        // the block.
        BlockHitResult hit = new BlockHitResult(pos.getCenter(), Direction.UP, pos, false);
        return ServerPlayerGameMode.useItemOn(player, (ServerLevel) player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }

    @Test
    void minecartUsedOnRailIsPlacedAndDropsItsItem() {
        ServerPlayer player = holding("diamond_minecart", Blocks.RAIL);
        assertEquals(InteractionResult.SUCCESS, useOnBlock(player));
        // The new level starts with no entities, so the first one is the placed cart.
        CustomMinecartEntity cart = (CustomMinecartEntity) player.level().getEntities().get(0);
        // The material name stored on the cart must match the item it came from.
        assertEquals("diamond", cart.getMatName());
        assertEquals(BucketTest.item("diamond_minecart"), cart.getPickResult().getItem());
        // Breaking the cart through BoatTest's helper must give back the same cart item.
        assertEquals(BucketTest.item("diamond_minecart"), BoatTest.breakAndDrop(cart));
        // The material does not outlive the use.
        assertEquals("", ModEntities.CUSTOM_MINECART.get().create(player.level()).getMatName());
    }

    @Test
    void offARailAnEdibleCartIsEatenAndOthersFail() {
        ServerPlayer plain = holding("diamond_minecart", Blocks.DIRT);
        // Off a rail, a cart that cannot be eaten fails: nothing is spawned and the item is not
        // used.
        assertEquals(InteractionResult.FAIL, useOnBlock(plain));
        assertTrue(plain.level().getEntities().isEmpty());
        assertEquals(1, plain.getMainHandItem().getCount());

        ServerPlayer hungry = holding("apple_minecart", Blocks.DIRT);
        hungry.getFoodData().setFoodLevel(10);
        // Hungry and off a rail, the player starts eating the edible cart, and no cart is placed.
        assertEquals(InteractionResult.CONSUME, useOnBlock(hungry));
        assertTrue(hungry.isUsingItem());
        assertTrue(hungry.level().getEntities().isEmpty());

        ServerPlayer onRail = holding("apple_minecart", Blocks.RAIL);
        onRail.getFoodData().setFoodLevel(10);
        // On a rail, placing wins even for a hungry player: SUCCESS, no eating and one cart.
        assertEquals(InteractionResult.SUCCESS, useOnBlock(onRail));
        assertFalse(onRail.isUsingItem());
        assertEquals(1, onRail.level().getEntities().size());
    }
}
