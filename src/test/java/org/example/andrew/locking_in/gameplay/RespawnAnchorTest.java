/*
 * Checks that a mod glowstone block charges a vanilla respawn anchor, and what happens in
 * creative, at full charge and on other blocks. useOn builds a player standing on a given block
 * state, sets creative or not, uses the held stack on the top of BELOW and asserts the expected
 * result. charge reads the anchor's CHARGE value back. Each case then checks the charge, the held
 * count and the space above.
 */
package org.example.andrew.locking_in.gameplay;

import static org.example.andrew.locking_in.gameplay.BucketTest.BELOW;
import static org.example.andrew.locking_in.gameplay.BucketTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RespawnAnchorTest {
    @BeforeAll
    static void load() { BucketTest.load(); }

    /** Uses {@code held} on the top of {@code below}; returns the player. */
    private static ServerPlayer useOn(BlockState below, ItemStack held, boolean creative, InteractionResult expected) {
        ServerPlayer player = BucketTest.lookingDownAt(below.getBlock(), held);
        // lookingDownAt placed only the block's default state, so the exact state, such as a
        // preset charge, is written again here.
        player.level().setBlock(BELOW, below, 3);
        player.getAbilities().instabuild = creative;
        // Aims at the middle of BELOW's top face, at y 64.
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, BELOW, false);
        // Uses the same held stack that lookingDownAt put in hand.
        assertEquals(expected, ServerPlayerGameMode.useItemOn(player, (ServerLevel) player.level(), held, InteractionHand.MAIN_HAND, hit));
        return player;
    }

    private static int charge(ServerPlayer player) {
        // Valid only while BELOW holds a respawn anchor, since other states lack this property.
        return player.level().getBlockState(BELOW).getValue(RespawnAnchorBlock.CHARGE);
    }

    @Test
    void glowstoneBlockChargesTheAnchor() {
        ServerPlayer player = useOn(Blocks.RESPAWN_ANCHOR.defaultBlockState(), new ItemStack(item("diamond_glowstone_block"), 3), false, InteractionResult.SUCCESS);
        // One block adds one charge, from 0 to 1, and uses one of the 3.
        assertEquals(1, charge(player));
        assertEquals(2, player.getMainHandItem().getCount());
        // Nothing was placed above, so charging took the place of the block item's own placement.
        assertTrue(player.level().getBlockState(BELOW.above()).isAir());
    }

    @Test
    void branches() {
        BlockState anchor = Blocks.RESPAWN_ANCHOR.defaultBlockState();
        // The cast requires the mod item to be a BlockItem; the fallback cases expect the block it
        // places above BELOW.
        Block glowstoneBlock = ((net.minecraft.world.item.BlockItem) item("diamond_glowstone_block")).getBlock();

        // Creative: charged, nothing used.
        ServerPlayer creative = useOn(anchor.setValue(RespawnAnchorBlock.CHARGE, 2), new ItemStack(item("diamond_glowstone_block"), 3), true, InteractionResult.SUCCESS);
        // The charge goes from 2 to 3 while the stack stays at 3.
        assertEquals(3, charge(creative));
        assertEquals(3, creative.getMainHandItem().getCount());

        // Full anchor, another item, another block: left to the game (here the block item places its block).
        ServerPlayer full = useOn(anchor.setValue(RespawnAnchorBlock.CHARGE, 4), new ItemStack(item("diamond_glowstone_block"), 3), false, InteractionResult.SUCCESS);
        // At the maximum of 4 the charge does not change, and the use falls to the block item,
        // which places its block above.
        assertEquals(4, charge(full));
        assertTrue(full.level().getBlockState(BELOW.above()).is(glowstoneBlock));
        // Vanilla glowstone dust is not handled here, so the result is PASS and the anchor stays
        // at 0.
        assertEquals(0, charge(useOn(anchor, new ItemStack(Items.GLOWSTONE_DUST), false, InteractionResult.PASS)));
        ServerPlayer onStone = useOn(Blocks.STONE.defaultBlockState(), new ItemStack(item("diamond_glowstone_block"), 3), false, InteractionResult.SUCCESS);
        // On stone nothing is charged, and the block item places its block above as usual.
        assertTrue(onStone.level().getBlockState(BELOW).is(Blocks.STONE));
        assertTrue(onStone.level().getBlockState(BELOW.above()).is(glowstoneBlock));
    }
}
