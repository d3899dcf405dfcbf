/*
 * Checks the mod's flint and steel on TNT and on stone, and when an edible one is eaten instead.
 * holding builds a new level with a TNT block and a stone block two apart, puts the player near
 * them at a chosen food level and hands over the named item. useOnTop clicks the top face of a
 * block through the server game mode. Results, the blocks above the target, spawned entities and
 * item damage show what each use did.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.Locking_in;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlintAndSteelTest {
    static final BlockPos TNT = new BlockPos(0, 63, 0);
    /**
     * Two blocks along x from TNT, so fire lit on one never touches the other.
     */
    static final BlockPos STONE = new BlockPos(2, 63, 0);

    @BeforeAll
    static void load() {
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    /** A player beside a TNT block and a stone block, holding the given flint and steel. */
    static ServerPlayer holding(String id, int foodLevel) {
        ServerLevel level = new ServerLevel();
        level.setBlock(TNT, Blocks.TNT.defaultBlockState(), 3);
        level.setBlock(STONE, Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        // Stands at x 1.5, between the two blocks along x, and two blocks back along z.
        player.setPos(1.5, 64, 2.5);
        player.getFoodData().setFoodLevel(foodLevel);
        player.setItemInHand(InteractionHand.MAIN_HAND,
                new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Locking_in.MODID, id))));
        return player;
    }

    static InteractionResult useOnTop(ServerPlayer player, BlockPos pos) {
        return ServerPlayerGameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(pos.getCenter().add(0, 0.5, 0), Direction.UP, pos, false));
    }

    @Test
    void primesTntAndLightsFireOnTop() {
        ServerPlayer player = holding("iron_ingot_flint_flint_steel", 20);
        assertEquals(InteractionResult.SUCCESS, useOnTop(player, TNT));
        // Priming removes the TNT block and lights no fire above it.
        assertTrue(player.level().getBlockState(TNT).isAir());
        assertTrue(player.level().getBlockState(TNT.above()).isAir());
        assertEquals(1, player.level().getEntities().size());
        // The primed TNT is the only entity and sits at the bottom centre of where the block was.
        assertTrue(player.level().getEntities().getFirst() instanceof PrimedTnt tnt && tnt.position().equals(TNT.getBottomCenter()));
        assertEquals(1, player.getMainHandItem().getDamageValue());

        // The same item is used again, so damage adds up from 1 to 2.
        assertEquals(InteractionResult.SUCCESS, useOnTop(player, STONE));
        assertTrue(player.level().getBlockState(STONE.above()).is(Blocks.FIRE));
        assertEquals(2, player.getMainHandItem().getDamageValue());
    }

    /** FoodInteractionFallbacks: a consuming result is kept, else eating is tried, else the original result stands. */
    @Test
    void eatenOnlyWhereNoFireCanGo() {
        ServerPlayer hungry = holding("carrot_potato_flint_steel", 10);
        // With air above the stone, fire can be lit, so the edible item lights it rather than
        // being eaten.
        assertEquals(InteractionResult.SUCCESS, useOnTop(hungry, STONE));
        assertFalse(hungry.isUsingItem());

        // Water above the stone leaves no place for fire.
        hungry.level().setBlock(STONE.above(), Blocks.WATER.defaultBlockState(), 3);
        assertEquals(InteractionResult.CONSUME, useOnTop(hungry, STONE));
        assertTrue(hungry.isUsingItem());
        // Damage stays at 1 from the fire lit earlier, so starting to eat costs no durability.
        assertEquals(1, hungry.getMainHandItem().getDamageValue());

        // One case is an edible item with full food, the other an inedible item with a hungry
        // player; both must fail.
        for (ServerPlayer player : new ServerPlayer[] {holding("carrot_potato_flint_steel", 20), holding("iron_ingot_flint_flint_steel", 10)}) {
            player.level().setBlock(STONE.above(), Blocks.WATER.defaultBlockState(), 3);
            assertEquals(InteractionResult.FAIL, useOnTop(player, STONE));
            assertFalse(player.isUsingItem());
            // A damage of 0 shows the failed use cost nothing.
            assertEquals(0, player.getMainHandItem().getDamageValue());
        }
    }
}
