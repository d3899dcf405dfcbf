/*
 * Derives fixed stats for tools, armor, bows and plain durability items from an item id alone,
 * with no stored state. Each public method seeds its own Random from the id plus a salt naming the
 * stat kind, then pulls values in a fixed order through the skewed samplers at the bottom.
 * armorAttributes reruns armor, so its modifiers always match the ArmorStats for the same id and
 * slot. Each sampler call draws two or three doubles, so reordering or inserting a draw in a
 * method shifts every later value for every existing id.
 */
package org.example.andrew.locking_in;

import java.util.Random;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;

public final class HashedStats {
    /**
     * Tier name plus the vanilla tags for the blocks a tool of that tier cannot mine and the items
     * that repair it.
     */
    public record ToolTier(String name, TagKey<Block> incorrectBlocks, TagKey<Item> repairItems) {}

    public record ToolStats(ToolMaterial material, ToolTier tier, float attackDamageOffset, float attackSpeed) {}

    public record ArmorStats(int durability, int defense, float toughness, int enchantability) {}

    public record BowStats(int durability, float velocityMultiplier, float inaccuracyMultiplier, int durabilityUse) {}

    public record DurabilityStats(int durability) {}

    private HashedStats() {}

    /**
     * The tier is drawn first, then durability, mining speed, attack bonus and enchantability,
     * then the two combat values. Each value lands between the average of min and medianish and
     * the average of max and medianish, so durability spans about 104 to 1180.
     */
    public static ToolStats tool(String id) {
        Random rng = rng(id, "tool");
        ToolTier tier = toolTier(rng);

        int durability = higherIsBetterInt(rng, 48, 160, 2200);
        float miningSpeed = higherIsBetterFloat(rng, 1.2F, 4.5F, 18.0F);
        float attackBonus = higherIsBetterFloat(rng, 0.0F, 1.5F, 8.0F);
        int enchant = higherIsBetterInt(rng, 4, 12, 35);

        ToolMaterial material = new ToolMaterial(
                tier.incorrectBlocks(),
                durability,
                miningSpeed,
                attackBonus,
                enchant,
                tier.repairItems());

        // Attack speed spans -3.375 to -1.875, from averaging -2.9 with -3.85 and with -0.85.
        return new ToolStats(
                material,
                tier,
                higherIsBetterFloat(rng, -0.75F, 0.4F, 2.5F),
                higherIsBetterFloat(rng, -3.85F, -2.9F, -0.85F));
    }

    public static ArmorStats armor(String id, EquipmentSlot slot) {
        Random rng = rng(id, "armor");
        // Slots other than the four armor slots fall back to 60 durability and 1 defense.
        int durabilityBase = switch (slot) {
            case HEAD -> 55;
            case CHEST -> 80;
            case LEGS -> 75;
            case FEET -> 65;
            default -> 60;
        };
        int defenseBase = switch (slot) {
            case HEAD, FEET -> 1;
            case CHEST -> 3;
            case LEGS -> 2;
            default -> 1;
        };

        // The multiplier spans 1.025 to 3.2, so a chestplate base of 80 gives about 82 to 256, and
        // the result is never below 16.
        int durability = Math.max(16, Math.round(durabilityBase * higherIsBetterFloat(rng, 0.65F, 1.4F, 5.0F)));
        int defense = Math.max(0, Math.round(defenseBase * higherIsBetterFloat(rng, 0.8F, 1.35F, 4.5F)));
        // Toughness samples 0.35 to 2.35, is shifted down by 0.2, and is then held at zero or
        // above.
        float toughness = Math.max(0.0F, higherIsBetterFloat(rng, 0.0F, 0.7F, 4.0F) - 0.2F);
        int enchant = higherIsBetterInt(rng, 4, 12, 30);

        return new ArmorStats(durability, defense, toughness, enchant);
    }

    public static BowStats bow(String id) {
        Random rng = rng(id, "bow");
        // Inaccuracy and durability use are lower-is-better, so their draws cluster near their low
        // end: inaccuracy from 0.625, and durability use from 1.
        return new BowStats(
                higherIsBetterInt(rng, 72, 240, 1600),
                higherIsBetterFloat(rng, 0.75F, 1.0F, 1.8F),
                lowerIsBetterFloat(rng, 0.25F, 1.0F, 2.2F),
                lowerIsBetterInt(rng, 1, 1, 4));
    }

    public static DurabilityStats durability(String id, int base, int floor, int ceiling) {
        Random rng = rng(id, "durability");
        // The multiplier spans 0.775 to 3.0, so a base of 100 gives 78 to 300 before the floor and
        // ceiling. If floor exceeds ceiling, floor wins because max is applied last.
        int durability = Math.max(floor, Math.min(ceiling, Math.round(base * higherIsBetterFloat(rng, 0.55F, 1.0F, 5.0F))));
        return new DurabilityStats(durability);
    }

    /**
     * Both modifiers apply only in the group for the given slot. Their ids are MODID:<id>_armor
     * and MODID:<id>_armor_toughness, and neither includes the slot.
     */
    public static ItemAttributeModifiers armorAttributes(String id, EquipmentSlot slot) {
        ArmorStats stats = armor(id, slot);
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder()
                .add(
                        Attributes.ARMOR,
                        new AttributeModifier(attributeId(id, "armor"), stats.defense(), AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.bySlot(slot));

        // The toughness modifier is added only when toughness is positive; otherwise the item
        // carries just the armor modifier.
        if (stats.toughness() > 0.0F) {
            builder.add(
                    Attributes.ARMOR_TOUGHNESS,
                    new AttributeModifier(
                            attributeId(id, "armor_toughness"),
                            stats.toughness(),
                            AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.bySlot(slot));
        }

        return builder.build();
    }

    private static Identifier attributeId(String id, String suffix) {
        // The path is id and suffix joined by an underscore, e.g. "foo" and "armor" give
        // foo_armor, so the id must be a valid path.
        return Identifier.fromNamespaceAndPath(Locking_in.MODID, id + "_" + suffix);
    }

    // Deterministic generator per id and stat kind, so stats are stable across runs
    private static Random rng(String id, String salt) {
        long seed = 0x9E3779B97F4A7C15L;
        // String.hashCode yields only 32 bits, which are sign-extended to long. mix64 spreads them
        // over all 64 bits before the XOR with the fixed constant, so small hash differences
        // change many seed bits.
        seed ^= mix64((id + "|" + salt).hashCode());
        return new Random(seed);
    }

    private static ToolTier toolTier(Random rng) {
        // The thresholds are cumulative: wood 50%, stone 26%, copper 13%, iron 7%, diamond 3.5%
        // and netherite 0.5%.
        double roll = rng.nextDouble();
        if (roll < 0.50) {
            return new ToolTier("wood", BlockTags.INCORRECT_FOR_WOODEN_TOOL, ItemTags.WOODEN_TOOL_MATERIALS);
        }
        if (roll < 0.76) {
            return new ToolTier("stone", BlockTags.INCORRECT_FOR_STONE_TOOL, ItemTags.STONE_TOOL_MATERIALS);
        }
        if (roll < 0.89) {
            return new ToolTier("copper", BlockTags.INCORRECT_FOR_COPPER_TOOL, ItemTags.COPPER_TOOL_MATERIALS);
        }
        if (roll < 0.96) {
            return new ToolTier("iron", BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS);
        }
        if (roll < 0.995) {
            return new ToolTier("diamond", BlockTags.INCORRECT_FOR_DIAMOND_TOOL, ItemTags.DIAMOND_TOOL_MATERIALS);
        }
        return new ToolTier("netherite", BlockTags.INCORRECT_FOR_NETHERITE_TOOL, ItemTags.NETHERITE_TOOL_MATERIALS);
    }

    private static long mix64(long z) {
        // Three xor-shift steps and two multiplies scramble the bits, and the same input always
        // yields the same output.
        z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
        z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return z ^ (z >>> 33);
    }

    private static int higherIsBetterInt(Random rng, int min, int medianish, int max) {
        // Math.round on a float rounds half up to an int, e.g. 641.5 becomes 642.
        return Math.round(higherIsBetterFloat(rng, min, medianish, max));
    }

    private static int lowerIsBetterInt(Random rng, int min, int medianish, int max) {
        return Math.round(lowerIsBetterFloat(rng, min, medianish, max));
    }

    private static float higherIsBetterFloat(Random rng, float min, float medianish, float max) {
        // u^3.2 is usually small, so sample usually sits near 1 and favors high values.
        double sample = 1.0D - Math.pow(rng.nextDouble(), 3.2D);
        // About 12% of calls instead use 1 − v^0.35, which sits near 0 and gives an occasional
        // poor roll. Each path draws a different number of doubles.
        double skew = rng.nextDouble() < 0.12D ? 1.0D - Math.pow(rng.nextDouble(), 0.35D) : sample;
        // Worked example for tool durability with skew 0.5: 48 + 2152 × 0.5 = 1124, then (1124 +
        // 160) / 2 = 642.
        double value = min + ((max - min) * skew);
        // Averaging with medianish caps the reach at halfway between medianish and each bound. The
        // clamp only binds if medianish lies outside min..max.
        return clamp((float) ((value + medianish) * 0.5D), min, max);
    }

    private static float lowerIsBetterFloat(Random rng, float min, float medianish, float max) {
        // This mirrors the higher-is-better sampler: sample usually sits near 0, and the rare 12%
        // branch sits near 1. Low values are therefore common, and high values are the uncommon
        // bad roll.
        double sample = Math.pow(rng.nextDouble(), 3.2D);
        double skew = rng.nextDouble() < 0.12D ? Math.pow(rng.nextDouble(), 0.35D) : sample;
        double value = min + ((max - min) * skew);
        // Example for bow durability use (min 1, medianish 1, max 4): results run from 1 toward
        // 2.5 before rounding.
        return clamp((float) ((value + medianish) * 0.5D), min, max);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
