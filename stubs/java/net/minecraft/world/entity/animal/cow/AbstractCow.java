// Stand-in for the game's AbstractCow: an adult gives milk to an empty vanilla bucket.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractCow extends AgeableMob {
    protected AbstractCow(EntityType<? extends AbstractCow> type, Level level) {
        // Unlike the game's MushroomCow, this stub plays no milking sound and never gives
        // suspicious stew.
        super(type, level);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (held.is(Items.BUCKET) && !isBaby()) {
            player.playSound(SoundEvents.COW_MILK, 1.0F, 1.0F);
            player.setItemInHand(hand, ItemUtils.createFilledResult(held, player, new ItemStack(Items.MILK_BUCKET)));
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }
}
