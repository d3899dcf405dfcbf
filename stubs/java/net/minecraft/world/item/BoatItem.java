// Stand-in for the game's BoatItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BoatItem extends Item {
    private final EntityType<? extends AbstractBoat> entityType;

    public BoatItem(EntityType<? extends AbstractBoat> entityType, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }

    /** Puts a boat where the player looks, water included, and uses up the item unless in creative. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        if (hit.getType() == HitResult.Type.MISS) return InteractionResult.PASS;
        // Unlike the game, this stub does not refuse a spot where the boat would collide with
        // blocks or entities.
        AbstractBoat boat = entityType.create(level);
        boat.setPos(hit.getLocation());
        boat.setYRot(player.getYRot());
        level.addFreshEntity(boat);
        if (!player.hasInfiniteMaterials()) player.getItemInHand(hand).shrink(1);
        return InteractionResult.SUCCESS;
    }
}
