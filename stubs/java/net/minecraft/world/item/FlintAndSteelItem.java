// Stand-in for the game's FlintAndSteelItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Unlike the game, it never lights campfires or candles and places fire in any air block.
 */
public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }

    /** Sets fire in the air block beside the clicked face, for 1 damage; anywhere else it fails. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos firePos = context.getClickedPos().relative(context.getClickedFace());
        if (!level.getBlockState(firePos).isAir()) return InteractionResult.FAIL;
        level.setBlock(firePos, Blocks.FIRE.defaultBlockState(), 11);
        level.gameEvent(context.getPlayer(), GameEvent.BLOCK_PLACE, context.getClickedPos());
        if (context.getPlayer() instanceof ServerPlayer player) {
            context.getItemInHand().hurtAndBreak(1, player, context.getHand().asEquipmentSlot());
        }
        return InteractionResult.SUCCESS;
    }
}
