/*
 * Flint and steel that lights TNT in place without setting any fire block. Clicking TNT asks the
 * block to catch fire, clears it if it did, and always reports success. Any other block gets
 * vanilla's behaviour, and a use that does nothing falls back to eating when a player holds it.
 */
package org.example.andrew.locking_in;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class CustomFlintAndSteelItem extends FlintAndSteelItem {

    public CustomFlintAndSteelItem(Item.Properties props){
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);

        if (state.is(Blocks.TNT)) {
            // ignite TNT onto its spot without placing any fire blocks.
            if (state.onCaughtFire(level, pos, ctx.getClickedFace(), ctx.getPlayer())) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL_IMMEDIATE);
                level.gameEvent(ctx.getPlayer(), GameEvent.BLOCK_CHANGE, pos);
                // Durability is taken only for server players, so the client does not wear the
                // item a second time.
                if (ctx.getPlayer() instanceof ServerPlayer) {
                    ctx.getItemInHand().hurtAndBreak(1, ctx.getPlayer(), ctx.getHand().asEquipmentSlot());
                }
            }
            // Success is returned even if the TNT refused, so neither vanilla fire placement nor
            // eating runs on TNT.
            return InteractionResult.SUCCESS;
        }

        InteractionResult result = super.useOn(ctx);
        // Without a player there is no one to eat the item, so vanilla's result is returned
        // unchanged.
        if (ctx.getPlayer() == null) {
            return result;
        }
        return FoodInteractionFallbacks.fallbackIfNotConsumed(result, ctx.getPlayer(), ctx.getHand());
    }

}
