package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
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

    @Test
    void minecartUsedOnBlockIsPlacedAndDropsItsItem() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 63, 0);
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack stack = new ItemStack(BucketTest.item("diamond_minecart"));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);

        BlockHitResult hit = new BlockHitResult(pos.getCenter(), Direction.UP, pos, false);
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, hit));
        CustomMinecartEntity cart = (CustomMinecartEntity) level.getEntities().get(0);
        assertEquals("diamond", cart.getMatName());
        assertEquals(BucketTest.item("diamond_minecart"), cart.getPickResult().getItem());
        assertEquals(BucketTest.item("diamond_minecart"), BoatTest.breakAndDrop(cart));
        // The material does not outlive the use.
        assertEquals("", ModEntities.CUSTOM_MINECART.get().create(level).getMatName());
    }
}
