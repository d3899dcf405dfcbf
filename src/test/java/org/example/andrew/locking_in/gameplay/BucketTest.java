/*
 * Checks the mod's material buckets for fluid pickup and placement, creative play, stacked buckets
 * and eating, and holds helpers that the other gameplay tests reuse. item resolves a mod item by
 * path. lookingDownAt builds a new level with one block at BELOW and a player standing on it,
 * looking straight down. use fires a main-hand item use through the server game mode. Each test
 * then reads the result, the hand stack and the blocks around BELOW.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.Locking_in;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BucketTest {
    /**
     * The block directly under a player placed at y 64 by lookingDownAt; fluid emptied onto it
     * lands at BELOW.above().
     */
    static final BlockPos BELOW = new BlockPos(0, 63, 0);

    @BeforeAll
    static void load() {
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    /**
     * Resolves a path in the mod's namespace; for example, "diamond_bucket" becomes
     * MODID:diamond_bucket. Other gameplay tests share this helper.
     */
    static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Locking_in.MODID, path));
    }

    /** A player standing on {@code below}, looking straight down at it, holding {@code held}. */
    static ServerPlayer lookingDownAt(Block below, ItemStack held) {
        ServerLevel level = new ServerLevel();
        // Each call builds its own level, so tests never share blocks.
        level.setBlock(BELOW, below.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        // A pitch of 90 looks straight down, so the use aims at BELOW.
        player.setXRot(90);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    static InteractionResult use(ServerPlayer player) {
        return ServerPlayerGameMode.useItem(player, (ServerLevel) player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    @Test
    void fillsFromSourcesAndPlacesBeside() {
        ServerPlayer player = lookingDownAt(Blocks.WATER, new ItemStack(item("diamond_bucket")));
        assertEquals(InteractionResult.SUCCESS, use(player));
        assertTrue(player.getMainHandItem().is(item("diamond_water_bucket")));
        // Picking up the source leaves air where it was.
        assertTrue(player.level().getBlockState(BELOW).isAir());

        player.level().setBlock(BELOW, Blocks.LAVA.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item("diamond_bucket")));
        assertEquals(InteractionResult.SUCCESS, use(player));
        assertTrue(player.getMainHandItem().is(item("diamond_lava_bucket")));

        player.level().setBlock(BELOW, Blocks.STONE.defaultBlockState(), 3);
        // The player still holds the lava bucket from the step before, and stone cannot be filled
        // from, so the lava is emptied onto the space above and the empty material bucket returns.
        assertEquals(InteractionResult.SUCCESS, use(player));
        assertTrue(player.level().getBlockState(BELOW.above()).is(Blocks.LAVA));
        assertTrue(player.getMainHandItem().is(item("diamond_bucket")));
    }

    @Test
    void branches() {
        // Creative: the fluid is placed and the filled bucket stays.
        ServerPlayer creative = lookingDownAt(Blocks.STONE, new ItemStack(item("diamond_water_bucket")));
        creative.getAbilities().instabuild = true;
        assertEquals(InteractionResult.SUCCESS, use(creative));
        assertTrue(creative.level().getBlockState(BELOW.above()).is(Blocks.WATER));
        assertTrue(creative.getMainHandItem().is(item("diamond_water_bucket")));
        // No empty material bucket appears anywhere, so creative neither used up the filled bucket
        // nor added an empty one.
        assertEquals(-1, slotOf(creative, item("diamond_bucket")));

        // Stacked: the vanilla empty bucket the game put in the inventory becomes the material's.
        ServerPlayer stacked = lookingDownAt(Blocks.STONE, new ItemStack(item("diamond_water_bucket"), 2));
        assertEquals(InteractionResult.SUCCESS, use(stacked));
        // One of the two filled buckets was emptied, leaving 1 in hand.
        assertEquals(1, stacked.getMainHandItem().getCount());
        assertEquals(-1, slotOf(stacked, Items.BUCKET));
        assertTrue(slotOf(stacked, item("diamond_bucket")) >= 0);

        // Vanilla buckets the player already had stay when the game's bucket joins their stack.
        ServerPlayer keeping = lookingDownAt(Blocks.STONE, new ItemStack(item("diamond_water_bucket"), 2));
        // Slot 0 starts with 3 vanilla buckets, the stack that the game's own empty bucket would
        // join.
        keeping.getInventory().setItem(0, new ItemStack(Items.BUCKET, 3));
        assertEquals(InteractionResult.SUCCESS, use(keeping));
        // A count of 3 means only the bucket the game added was taken out, not one of the
        // player's.
        assertEquals(3, keeping.getInventory().getItem(0).getCount());
        // The material bucket lands after slot 0, which the vanilla stack occupies.
        assertTrue(slotOf(keeping, item("diamond_bucket")) > 0);

        // A plain block: nothing is picked up, and a hungry player starts eating an edible bucket.
        ServerPlayer hungry = lookingDownAt(Blocks.STONE, new ItemStack(item("carrot_bucket")));
        hungry.getFoodData().setFoodLevel(10);
        // CONSUME with the stone still in place shows the use turned into eating rather than a
        // pickup.
        assertEquals(InteractionResult.CONSUME, use(hungry));
        assertTrue(hungry.isUsingItem());
        assertTrue(hungry.getMainHandItem().is(item("carrot_bucket")));
        assertTrue(hungry.level().getBlockState(BELOW).is(Blocks.STONE));
    }

    /**
     * Scans every inventory slot in order and returns the first slot holding the item, or -1 when
     * none does.
     */
    private static int slotOf(ServerPlayer player, Item item) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i).is(item)) return i;
        }
        return -1;
    }
}
