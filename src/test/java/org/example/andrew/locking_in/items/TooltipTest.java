/*
 * Checks the stat lines the mod appends to advanced tooltips. Each tooltip is flattened to plain
 * strings by `lines`, and the item name is expected as its translation key. The first test
 * compares the whole advanced tooltip of one pickaxe with values from `HashedStats` and the
 * stack's components, and checks that the normal tooltip has only the name. The second test maps
 * several ids to the labels their suffix selects, then checks exact values for a helmet and a bow.
 * It also checks that a vanilla pickaxe gets a tier line too.
 */
package org.example.andrew.locking_in.items;

import static org.example.andrew.locking_in.items.Loaded.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import org.example.andrew.locking_in.HashedStats;
import org.junit.jupiter.api.Test;

class TooltipTest {
    @Test
    void advancedTooltipShowsTheStats() {
        ItemStack pickaxe = stack("apple_stick_pickaxe");
        HashedStats.ToolStats stats = HashedStats.tool("apple_stick_pickaxe");
        FoodProperties food = pickaxe.get(DataComponents.FOOD);

        // The order is name, tier, durability, speed, enchantability, hunger, saturation. Floats
        // appear with two decimals through `format`.
        assertEquals(List.of("item.all_materials_allowed.apple_stick_pickaxe",
                "Tier: " + stats.tier().name(),
                "Durability: " + pickaxe.getMaxDamage(),
                "Mining Speed: " + format(stats.material().speed()),
                "Enchant: " + pickaxe.get(DataComponents.ENCHANTABLE).value(),
                "Hunger: " + food.nutrition(),
                "Saturation: " + format(food.saturation())), lines(pickaxe, TooltipFlag.ADVANCED));
        // Without the advanced flag, no stat lines are added.
        assertEquals(List.of("item.all_materials_allowed.apple_stick_pickaxe"), lines(pickaxe, TooltipFlag.NORMAL));
    }

    @Test
    void theIdsSuffixPicksTheLines() {
        // Insertion order is kept, so the ids are checked, and fail, in the order listed.
        Map<String, List<String>> labels = new LinkedHashMap<>();
        labels.put("carrot_helmet", List.of("Durability", "Defense", "Toughness", "Enchant", "Hunger", "Saturation"));
        labels.put("string_stick_bow", List.of("Durability", "Velocity", "Inaccuracy", "Durability Use"));
        labels.put("stick_string_fishing_rod", List.of("Durability"));
        labels.put("dirt_stick_shield", List.of("Durability"));
        labels.put("flint_iron_ingot_flint_steel", List.of("Durability"));
        labels.put("apple_shears", List.of("Durability", "Hunger", "Saturation"));
        labels.put("carrot_bowl", List.of("Hunger", "Saturation"));
        labels.put("dirt_bowl", List.of());
        labels.forEach((id, expected) -> {
            ItemStack stack = stack(id);
            List<String> lines = lines(stack, TooltipFlag.ADVANCED);
            List<String> stats = lines.subList(1, lines.size());
            // The label is the text before the first `": "`. A stat line without that separator
            // would make `substring` throw.
            assertEquals(expected, stats.stream().map(line -> line.substring(0, line.indexOf(": "))).toList(), id);
            // The durability value must equal the stack's max damage, not just carry the right
            // label.
            if (!expected.isEmpty() && expected.getFirst().equals("Durability")) assertEquals("Durability: " + stack.getMaxDamage(), stats.getFirst(), id);
        });

        ItemStack helmet = stack("carrot_helmet");
        List<ItemAttributeModifiers.Entry> modifiers = helmet.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
        // Defense is printed as the armor modifier amount cast to `int`. `subList(2, 6)` skips the
        // name and durability lines and leaves out saturation.
        assertEquals(List.of("Defense: " + (int) modifiers.get(0).modifier().amount(),
                        "Toughness: " + format(HashedStats.armor("carrot_helmet", EquipmentSlot.HEAD).toughness()),
                        "Enchant: " + helmet.get(DataComponents.ENCHANTABLE).value(),
                        "Hunger: " + helmet.get(DataComponents.FOOD).nutrition()),
                lines(helmet, TooltipFlag.ADVANCED).subList(2, 6));
        HashedStats.BowStats bow = HashedStats.bow("string_stick_bow");
        assertEquals(List.of("Velocity: " + format(bow.velocityMultiplier()) + "x", "Inaccuracy: " + format(bow.inaccuracyMultiplier()) + "x",
                "Durability Use: " + bow.durabilityUse()), lines(stack("string_stick_bow"), TooltipFlag.ADVANCED).subList(2, 5));

        // Only the path is matched, so another namespace's tool-like item gets the lines too.
        assertEquals("Tier: " + HashedStats.tool("diamond_pickaxe").tier().name(),
                lines(Items.DIAMOND_PICKAXE.getDefaultInstance(), TooltipFlag.ADVANCED).get(1));
    }

    private static List<String> lines(ItemStack stack, TooltipFlag flag) {
        // The tooltip is built with the empty context and no player.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, flag).stream().map(Component::getString).toList();
    }

    private static String format(float value) {
        // `Locale.ROOT` keeps `.` as the decimal separator whatever the default locale is; for
        // example, 1.5F prints as `1.50`.
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
