// Stand-in for the game's BucketItem: an empty bucket picks up a source fluid, a filled one places its fluid.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A bucket that picks up a source fluid when empty and places its fluid when filled; unlike the
 * game, placing only ever targets the block beside the clicked face, with no waterlogging, nether
 * evaporation or sounds.
 */
public class BucketItem extends Item {
    public final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    /** Looks at a block: PASS on a miss, FAIL when nothing can be picked up or placed. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = getPlayerPOVHitResult(level, player, content == Fluids.EMPTY ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK) return InteractionResult.PASS;
        BlockPos pos = hit.getBlockPos();
        if (!level.mayInteract(player, pos)) return InteractionResult.FAIL;
        ItemStack result;
        if (content == Fluids.EMPTY) {
            BlockState state = level.getBlockState(pos);
            result = state.getBlock() instanceof BucketPickup pickup ? pickup.pickupBlock(player, level, pos, state) : ItemStack.EMPTY;
        } else {
            BlockPos beside = pos.relative(hit.getDirection());
            if (!level.getBlockState(beside).canBeReplaced()) return InteractionResult.FAIL;
            level.setBlock(beside, content.defaultBlockState(), 11);
            result = player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET);
        }
        if (result.isEmpty()) return InteractionResult.FAIL;
        return InteractionResult.SUCCESS.heldItemTransformedTo(ItemUtils.createFilledResult(stack, player, result));
    }
}
