/*
 * A bucket tied to a material name that keeps that material through filling and emptying. An empty
 * bucket picks up water or lava itself and gives the matching filled item from
 * ModItems.CRAZY_ITEMS under "water_bucket" or "lava_bucket", keyed by matName; other targets go
 * to vanilla and then the eating fallback. A filled bucket lets vanilla place the fluid, then
 * replaceVanillaEmptyBucket swaps the vanilla empty bucket for this material's "bucket" item,
 * using countVanillaBuckets before and after the use to find it.
 */
package org.example.andrew.locking_in;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.registries.DeferredItem;

public class CustomBucketItem extends BucketItem {

    private final String matName;

    public CustomBucketItem(String matName, Fluid content, Item.Properties props) {
        super(content, props);
        this.matName = matName;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);

        // An EMPTY content marks this as the empty variant, which picks fluid up instead of
        // placing it.
        if (content == Fluids.EMPTY) {
            // pickup a fluid block.
            HitResult hitResult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY);
            if (hitResult.getType() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) hitResult;
                BlockPos pos = blockHit.getBlockPos();

                // Permission is checked on the block next to the hit face; a refusal stops before
                // anything is picked up.
                if (!level.mayInteract(player, pos.relative(blockHit.getDirection()))) {
                    return InteractionResult.FAIL;
                }

                BlockState state = level.getBlockState(pos);
                if (state.getBlock() instanceof BucketPickup pickup) {
                    Fluid fluid = level.getFluidState(pos).getType();
                    String filledType = null;
                    if (fluid == Fluids.WATER) {
                        filledType = "water_bucket";
                    } else if (fluid == Fluids.LAVA) {
                        filledType = "lava_bucket";
                    }

                    if (filledType != null) {
                        Map<String, DeferredItem<Item>> typeMap = ModItems.CRAZY_ITEMS.get(filledType);
                        DeferredItem<Item> filledItem = typeMap != null ? typeMap.get(matName) : null;
                        // The fluid is removed only once the custom filled item is known to exist,
                        // so a missing item leaves the world untouched.
                        if (filledItem != null) {
                            ItemStack vanillaFilled = pickup.pickupBlock(player, level, pos, state);
                            // Only the emptiness of vanilla's filled stack matters; the stack
                            // itself is dropped in favour of the custom item.
                            if (!vanillaFilled.isEmpty()) {
                                ItemStack customFilled = new ItemStack(filledItem.get());
                                // createFilledResult takes one from the held stack and puts the
                                // filled bucket in the hand if that stack ran out, otherwise into
                                // the inventory.
                                player.setItemInHand(hand, ItemUtils.createFilledResult(held, player, customFilled));
                                return InteractionResult.SUCCESS;
                            }
                        }
                        // Water or lava with no matching custom item, or a pickup that gave
                        // nothing, ends here without trying vanilla or eating.
                        return InteractionResult.FAIL;
                    }
                }
            }

            // Misses, non-pickup blocks and other fluids get vanilla's behaviour, then the eating
            // fallback.
            return FoodInteractionFallbacks.fallbackIfNotConsumed(super.use(level, player, hand), player, hand);
        }

        // for filled buckets; vanilla places the fluid, then the returned empty bucket is swapped.
        int vanillaBucketCountBefore = countVanillaBuckets(player);

        InteractionResult result = super.use(level, player, hand);
        // Vanilla hands its empty bucket back through the result; it goes to the hand here so that
        // the swap below replaces it, and the caller is left nothing to put in the hand.
        if (result instanceof InteractionResult.Success success && success.heldItemTransformedTo() != null) {
            player.setItemInHand(hand, success.heldItemTransformedTo());
            result = InteractionResult.SUCCESS;
        }
        // Players with infinite materials are skipped, since vanilla leaves no empty bucket for
        // them to swap.
        if (result.consumesAction() && !player.hasInfiniteMaterials()) {
            replaceVanillaEmptyBucket(player, hand, vanillaBucketCountBefore);
        }
        return FoodInteractionFallbacks.fallbackIfNotConsumed(result, player, hand);
    }

    /**
     * Does nothing when no custom empty bucket exists for matName. Example: before the use the
     * player had 2 buckets in slot 5; after, 3 sit there, so the count rises, slot 5 drops to 2,
     * is not empty, and the custom bucket goes to the hand if empty, else the inventory, else is
     * dropped.
     */
    private void replaceVanillaEmptyBucket(Player player, InteractionHand hand, int vanillaBucketCountBefore) {
        Map<String, DeferredItem<Item>> emptyMap = ModItems.CRAZY_ITEMS.get("bucket");
        if (emptyMap == null) return;
        DeferredItem<Item> emptyItem = emptyMap.get(matName);
        if (emptyItem == null) return;

        ItemStack customEmpty = new ItemStack(emptyItem.get());
        ItemStack inHand = player.getItemInHand(hand);

        if (inHand.is(Items.BUCKET)) {
            player.setItemInHand(hand, customEmpty);
            return;
        }

        int vanillaBucketCountAfter = countVanillaBuckets(player);
        // Only when vanilla added a bucket: one bucket is taken from the first BUCKET slot, and a
        // slot left empty takes the custom bucket; vanilla buckets the player already had stay.
        if (vanillaBucketCountAfter > vanillaBucketCountBefore) {
            Inventory inv = player.getInventory();
            for (int i = 0; i < inv.getContainerSize(); i++) {
                ItemStack slot = inv.getItem(i);
                if (slot.is(Items.BUCKET)) {
                    slot.shrink(1);
                    if (slot.isEmpty()) {
                        inv.setItem(i, customEmpty);
                        return;
                    }
                    break;
                }
            }
        }

        // Otherwise the custom one goes to an empty hand, else the inventory, else is dropped at
        // the player.
        if (inHand.isEmpty()) {
            player.setItemInHand(hand, customEmpty);
        } else if (!player.getInventory().add(customEmpty)) {
            player.drop(customEmpty, false);
        }
    }

    /**
     * Sums stack counts rather than slots, so one stack of 16 buckets counts as 16.
     */
    private int countVanillaBuckets(Player player) {
        int count = 0;
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (inv.getItem(i).is(Items.BUCKET)) {
                count += inv.getItem(i).getCount();
            }
        }
        return count;
    }

}
