package org.example.andrew.locking_in;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

/**
 * Bed made of two materials; when the bed can't be placed, an edible one is eaten instead.
 */
public class CustomBedItem extends BedItem {

    public CustomBedItem(Block block, Item.Properties props) {
        super(block, props);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        InteractionResult result = super.useOn(context);
        // A use with no player leaves nobody to eat the bed, so the placement result is returned
        // as it is.
        if (context.getPlayer() == null) {
            return result;
        }
        return FoodInteractionFallbacks.fallbackIfNotConsumed(result, context.getPlayer(), context.getHand());
    }
}
