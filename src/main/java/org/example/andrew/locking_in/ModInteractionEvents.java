/*
 * Adds gameplay and tooltip hooks for the mod's variant items, which ModItems.CRAZY_ITEMS groups
 * by kind (such as "bowl" or "bucket") and then by a variant key. Entity interactions let a mod
 * empty bucket milk an adult cow into the matching mod milk bucket, and let a mod bowl act as a
 * plain bowl on an adult mooshroom. Right-clicking a respawn anchor with a mod glowstone block
 * adds one charge. With advanced tooltips on, the item id's suffix picks which HashedStats values
 * are shown, and food values are added after them.
 */
package org.example.andrew.locking_in;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.cow.AbstractCow;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredItem;

public class ModInteractionEvents {
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        ItemStack held = event.getItemStack();
        Entity target = event.getTarget();
        // The vanilla bucket is excluded so vanilla milking still handles it, and a content of
        // Fluids.EMPTY limits this to empty buckets.
        if (held.getItem() instanceof BucketItem bucket
                && bucket.content == Fluids.EMPTY
                && !held.is(Items.BUCKET)
                && target instanceof AbstractCow cow
                && !cow.isBaby()) {
            // A null result means this bucket has no milk counterpart, so the event is left
            // uncanceled for normal handling.
            ItemStack milkResult = findMilkBucket(held);
            if (milkResult != null) {
                player.playSound(SoundEvents.COW_MILK, 1.0f, 1.0f);
                // Takes one bucket from the held stack unless the player is in creative mode, and
                // returns either the milk bucket or the reduced stack with the milk placed in the
                // inventory.
                ItemStack result = ItemUtils.createFilledResult(held, player, milkResult, false);
                player.setItemInHand(event.getHand(), result);
                // Canceling stops vanilla from also running the interaction, and the cancellation
                // result becomes the hand's reported outcome.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            }
        }

        // A vanilla bowl is swapped in for a moment so the mooshroom's own milking logic runs
        // unchanged on it.
        if (isCrazyBowl(held) && target instanceof MushroomCow mooshroom && !mooshroom.isBaby()) {
            ItemStack vanillaBowl = new ItemStack(Items.BOWL);
            // A copy is kept because the held stack is about to be replaced in the hand.
            ItemStack savedHeld = held.copy();
            player.setItemInHand(event.getHand(), vanillaBowl);
            InteractionResult vanillaResult = mooshroom.mobInteract(player, event.getHand());
            ItemStack afterVanilla = player.getItemInHand(event.getHand());
            // This counts as success only if the action was consumed and the hand no longer holds
            // a bowl, meaning the bowl became stew. For example, with 3 mod bowls held, 2 are
            // handed back and the stew stays in the hand.
            if (vanillaResult.consumesAction() && !afterVanilla.is(Items.BOWL)) {
                savedHeld.shrink(1);
                if (!savedHeld.isEmpty()) {
                    // getFreeSlot returns -1 when no slot is empty, and then the leftover bowls
                    // are dropped instead.
                    if (player.getInventory().getFreeSlot() >= 0) {
                        player.getInventory().add(savedHeld);
                    } else {
                        player.drop(savedHeld, false);
                    }
                }
                player.setItemInHand(event.getHand(), afterVanilla);
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            } else {
                // On failure the original stack goes back into the hand, so the player loses
                // nothing.
                player.setItemInHand(event.getHand(), savedHeld);
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack held = event.getItemStack();
        Level level = event.getLevel();
        BlockState state = level.getBlockState(event.getPos());

        // Only mod glowstone blocks are handled here; an anchor already at full charge is left to
        // vanilla handling.
        if (!(state.getBlock() instanceof RespawnAnchorBlock)
                || !isCrazyGlowstoneBlock(held)
                || state.getValue(RespawnAnchorBlock.CHARGE) >= RespawnAnchorBlock.MAX_CHARGES) {
            return;
        }

        // Only the server changes the block, plays the sound and uses up the item, while both
        // sides swing and cancel so their results agree.
        if (!level.isClientSide()) {
            // Adds one to the charge, for example 2 becomes 3, and the earlier guard keeps the new
            // value at or below MAX_CHARGES.
            level.setBlock(event.getPos(),
                    state.setValue(RespawnAnchorBlock.CHARGE, state.getValue(RespawnAnchorBlock.CHARGE) + 1),
                    Block.UPDATE_ALL);
            // Passing a null player sends the sound to everyone nearby, including the player who
            // used the block.
            level.playSound(null, event.getPos(), SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 1.0f, 1.0f);
            // Creative players keep the glowstone block.
            if (!player.getAbilities().instabuild) {
                held.shrink(1);
            }
        }

        player.swing(event.getHand(), true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Stats are shown only while advanced tooltips are enabled.
        if (!event.getFlags().isAdvanced()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        // Only the path is used, without the namespace, so the suffix checks below ignore which
        // mod the item comes from.
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        List<Component> tooltip = event.getToolTip();

        // Tools are checked before armor, and "_axe" also matches "_pickaxe", which is harmless
        // because both count as tools.
        if (isToolId(id)) {
            HashedStats.ToolStats stats = HashedStats.tool(id);
            tooltip.add(debugLine("Tier", stats.tier().name()));
            tooltip.add(debugLine("Durability", Integer.toString(stats.material().durability())));
            tooltip.add(debugLine("Mining Speed", format(stats.material().speed())));
            tooltip.add(debugLine("Enchant", Integer.toString(stats.material().enchantmentValue())));
        } else if (isArmorId(id)) {
            // For any id that passes isArmorId, armorSlotFor returns a slot, since both check the
            // same four suffixes.
            EquipmentSlot slot = armorSlotFor(id);
            if (slot != null) {
                HashedStats.ArmorStats stats = HashedStats.armor(id, slot);
                tooltip.add(debugLine("Durability", Integer.toString(stats.durability())));
                tooltip.add(debugLine("Defense", Integer.toString(stats.defense())));
                tooltip.add(debugLine("Toughness", format(stats.toughness())));
                tooltip.add(debugLine("Enchant", Integer.toString(stats.enchantability())));
            }
        } else if (id.endsWith("_bow")) {
            HashedStats.BowStats stats = HashedStats.bow(id);
            tooltip.add(debugLine("Durability", Integer.toString(stats.durability())));
            tooltip.add(debugLine("Velocity", format(stats.velocityMultiplier()) + "x"));
            tooltip.add(debugLine("Inaccuracy", format(stats.inaccuracyMultiplier()) + "x"));
            tooltip.add(debugLine("Durability Use", Integer.toString(stats.durabilityUse())));
        } else if (id.endsWith("_fishing_rod")) {
            tooltip.add(debugLine("Durability", Integer.toString(HashedStats.durability(id, 64, 24, 900).durability())));
        } else if (id.endsWith("_shield")) {
            tooltip.add(debugLine("Durability", Integer.toString(HashedStats.durability(id, 336, 96, 2200).durability())));
        } else if (id.endsWith("_flint_steel")) {
            tooltip.add(debugLine("Durability", Integer.toString(HashedStats.durability(id, 64, 16, 900).durability())));
        } else if (id.endsWith("_shears")) {
            tooltip.add(debugLine("Durability", Integer.toString(HashedStats.durability(id, 238, 48, 1800).durability())));
        }

        // Food lines are added for any item with a food component, whether or not a stats branch
        // above matched.
        appendFoodTooltip(stack, tooltip);
    }

    /**
     * Returns true if the stack is any variant in the "bowl" map, and false if that map is absent.
     */
    private static boolean isCrazyBowl(ItemStack stack) {
        Map<String, DeferredItem<Item>> bowlMap = ModItems.CRAZY_ITEMS.get("bowl");
        if (bowlMap == null) {
            return false;
        }
        return bowlMap.values().stream().anyMatch(d -> stack.is(d.get()));
    }

    /**
     * Finds the empty-bucket variant that matches the held stack, then looks up the milk bucket
     * under the same variant key. For example, a match on key "k" in the bucket map returns a new
     * one-item stack of milk map entry "k". Returns null if either map is missing, nothing
     * matches, or that key has no milk entry.
     */
    private static ItemStack findMilkBucket(ItemStack emptyBucket) {
        Map<String, DeferredItem<Item>> emptyMap = ModItems.CRAZY_ITEMS.get("bucket");
        Map<String, DeferredItem<Item>> milkMap = ModItems.CRAZY_ITEMS.get("milk_bucket");
        if (emptyMap == null || milkMap == null) {
            return null;
        }

        for (Map.Entry<String, DeferredItem<Item>> entry : emptyMap.entrySet()) {
            if (emptyBucket.is(entry.getValue().get())) {
                DeferredItem<Item> milkItem = milkMap.get(entry.getKey());
                if (milkItem != null) {
                    return new ItemStack(milkItem.get());
                }
            }
        }
        return null;
    }

    private static boolean isCrazyGlowstoneBlock(ItemStack stack) {
        // Any item that is not a block item is rejected here, before the map is scanned.
        if (!(stack.getItem() instanceof BlockItem)) {
            return false;
        }
        Map<String, DeferredItem<Item>> glowstoneMap = ModItems.CRAZY_ITEMS.get("glowstone_block");
        if (glowstoneMap == null) {
            return false;
        }
        return glowstoneMap.values().stream().anyMatch(d -> stack.is(d.get()));
    }

    /**
     * Matching is by suffix only, so any item whose id ends in one of these words is treated as a
     * tool.
     */
    private static boolean isToolId(String id) {
        return id.endsWith("_pickaxe")
                || id.endsWith("_shovel")
                || id.endsWith("_sword")
                || id.endsWith("_axe")
                || id.endsWith("_hoe");
    }

    private static boolean isArmorId(String id) {
        return id.endsWith("_helmet")
                || id.endsWith("_chestplate")
                || id.endsWith("_leggings")
                || id.endsWith("_boots");
    }

    /**
     * Returns null for ids without an armor suffix.
     */
    private static EquipmentSlot armorSlotFor(String id) {
        if (id.endsWith("_helmet")) {
            return EquipmentSlot.HEAD;
        }
        if (id.endsWith("_chestplate")) {
            return EquipmentSlot.CHEST;
        }
        if (id.endsWith("_leggings")) {
            return EquipmentSlot.LEGS;
        }
        if (id.endsWith("_boots")) {
            return EquipmentSlot.FEET;
        }
        return null;
    }

    /**
     * Produces a dark-gray "Label: value" line.
     */
    private static Component debugLine(String label, String value) {
        return Component.literal(label + ": " + value).withStyle(ChatFormatting.DARK_GRAY);
    }

    private static void appendFoodTooltip(ItemStack stack, List<Component> tooltip) {
        // This is null when the item has no food component, and then no lines are added.
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food == null) {
            return;
        }
        tooltip.add(debugLine("Hunger", Integer.toString(food.nutrition())));
        tooltip.add(debugLine("Saturation", format(food.saturation())));
    }

    private static String format(float value) {
        // Locale.ROOT keeps the decimal separator a dot in every locale, so 1.5f becomes "1.50".
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
