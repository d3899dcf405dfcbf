// Stand-in for the game's Consumable component: how long eating takes and what it does besides.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

public record Consumable(float consumeSeconds, boolean drink, List<String> onConsumeEffects) {
    public int consumeTicks() { return (int) (consumeSeconds * 20.0F); }

    /** Starts using the stack when the entity may eat it now; food needs hunger unless always edible. */
    public InteractionResult startConsuming(LivingEntity entity, ItemStack stack, InteractionHand hand) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null && entity instanceof Player player && !player.canEat(food.canAlwaysEat())) {
            return InteractionResult.FAIL;
        }
        entity.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    /** Eating is done: a player gets the food, and one item is used up unless in creative. */
    public ItemStack onConsume(LivingEntity entity, ItemStack stack) {
        // Consume effects are never applied here; the game runs each one on the entity.
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (entity instanceof Player player) {
            if (food != null) player.getFoodData().eat(food);
            if (player.hasInfiniteMaterials()) return stack;
        }
        stack.shrink(1);
        return stack;
    }
}
