package org.example.andrew.locking_in;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Eye of ender made of two materials; when the eye finds nothing to fly to, an edible one is
 * eaten instead.
 */
public class CustomEyeOfEnderItem extends EnderEyeItem {

    public CustomEyeOfEnderItem(Item.Properties props) {
        super(props);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The vanilla throw runs first, and its result decides whether the eye is eaten instead.
        return FoodInteractionFallbacks.fallbackIfNotConsumed(super.use(level, player, hand), player, hand);
    }
}
