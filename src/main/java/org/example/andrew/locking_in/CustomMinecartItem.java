package org.example.andrew.locking_in;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Custom minecart item that places a `CustomMinecartEntity` instead of a vanilla minecart.
 * Sets `NEXT_MAT` during use so the entity spawns with the correct material.
 */
public class CustomMinecartItem extends MinecartItem {

    private final String matName;

    public CustomMinecartItem(String matName, Item.Properties props) {
        super(ModEntities.CUSTOM_MINECART.get(), props);
        this.matName = matName;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Must be set before super.useOn builds the entity.
        CustomMinecartEntity.NEXT_MAT.set(matName);
        try {
            InteractionResult result = super.useOn(context);
            if (context.getPlayer() == null) {
                return result;
            }
            return FoodInteractionFallbacks.fallbackIfNotConsumed(result, context.getPlayer(), context.getHand());
        } finally {
            // Reset in finally so no later spawn keeps this material.
            CustomMinecartEntity.NEXT_MAT.set("");
        }
    }
}
