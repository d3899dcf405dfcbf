// Stand-in for the game's MushroomCow: an adult fills a vanilla bowl with mushroom stew.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class MushroomCow extends AbstractCow {
    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
        super(type, level);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // No sound plays here, and shears or flowers do nothing, unlike the game.
        if (held.is(Items.BOWL) && !isBaby()) {
            player.setItemInHand(hand, ItemUtils.createFilledResult(held, player, new ItemStack(Items.MUSHROOM_STEW), false));
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }
}
