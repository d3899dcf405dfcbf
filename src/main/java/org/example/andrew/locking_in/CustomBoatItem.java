package org.example.andrew.locking_in;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Custom boat item that places a `CustomBoatEntity` instead of a vanilla boat.
 * Sets `NEXT_MAT` during use so the entity spawns with the correct material.
 */
public class CustomBoatItem extends BoatItem {

    private final String matName;

    public CustomBoatItem(String matName, Item.Properties props) {
        super(ModEntities.CUSTOM_BOAT.get(), props);
        this.matName = matName;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Set before super.use so the entity constructor reads this material.
        CustomBoatEntity.NEXT_MAT.set(matName);
        try {
            InteractionResult result = super.use(level, player, hand);
            return FoodInteractionFallbacks.fallbackIfNotConsumed(result, player, hand);
        } finally {
            // Cleared in finally so a later spawn, or one after an exception, does not inherit
            // this material.
            CustomBoatEntity.NEXT_MAT.set("");
        }
    }
}
