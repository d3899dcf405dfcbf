// Stand-in for the game's MinecartItem.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.item.context.UseOnContext;

public class MinecartItem extends Item {
    private final EntityType<? extends AbstractMinecart> type;

    public MinecartItem(EntityType<? extends AbstractMinecart> type, Properties properties) {
        super(properties);
        this.type = type;
    }

    /** Puts a cart on the clicked rail and uses up the item unless in creative; fails on any other block. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!context.getLevel().getBlockState(context.getClickedPos()).is(BlockTags.RAILS)) return InteractionResult.FAIL;
        AbstractMinecart cart = type.create(context.getLevel());
        // Same height on every rail; the game raises it on sloped rails.
        cart.setPos(context.getClickedPos().getCenter().add(0, -0.5, 0));
        context.getLevel().addFreshEntity(cart);
        if (context.getPlayer() == null || !context.getPlayer().hasInfiniteMaterials()) context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
