/*
 * Checks the mod's eyes of ender in a level with no stronghold to find. An inedible eye does
 * nothing, while an edible eye held by a hungry player starts being eaten. use puts a new one-item
 * stack of the named eye in hand and uses it through the server game mode.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.Locking_in;
import org.junit.jupiter.api.Test;

class EyeOfEnderTest {
    static InteractionResult use(ServerPlayer player, String id) {
        ItemStack eye = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Locking_in.MODID, id)));
        player.setItemInHand(InteractionHand.MAIN_HAND, eye);
        return ServerPlayerGameMode.useItem(player, player.level(), eye, InteractionHand.MAIN_HAND);
    }

    @Test
    void noStrongholdSoAnEdibleEyeIsEaten() {
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        // A food level of 10 leaves room to eat.
        player.getFoodData().setFoodLevel(10);
        // PASS with no use begun: the inedible eye has nowhere to fly and nothing else to do.
        assertEquals(InteractionResult.PASS, use(player, "stick_dirt_eye_of_ender"));
        assertFalse(player.isUsingItem());

        assertEquals(InteractionResult.CONSUME, use(player, "apple_carrot_eye_of_ender"));
        assertTrue(player.isUsingItem());
        // Eating has only started, so the single eye is still in hand.
        assertEquals(1, player.getMainHandItem().getCount());
    }
}
