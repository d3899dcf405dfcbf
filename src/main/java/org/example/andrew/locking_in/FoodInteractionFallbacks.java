/*
 * Lets a held item that has a consumable component be eaten when its normal use did nothing. Item
 * overrides pass their result to fallbackIfNotConsumed, which keeps a consuming result, else tries
 * tryStartEating and keeps that only if it consumes the action.
 */
package org.example.andrew.locking_in;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;

public final class FoodInteractionFallbacks {

    private FoodInteractionFallbacks() {}

    public static InteractionResult tryStartEating(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        // Items without the component return PASS, so the fallback keeps the original result.
        if (consumable == null) {
            return InteractionResult.PASS;
        }
        return consumable.startConsuming(player, stack, hand);
    }

    public static InteractionResult fallbackIfNotConsumed(InteractionResult result, Player player, InteractionHand hand) {
        if (result.consumesAction()) {
            return result;
        }
        InteractionResult fallback = tryStartEating(player, hand);
        // A failed eating attempt gives back the original result rather than the eating one.
        return fallback.consumesAction() ? fallback : result;
    }

}
