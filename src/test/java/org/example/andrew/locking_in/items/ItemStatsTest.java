/*
 * Checks that every generated item carries the stats `HashedStats` computes from its registry
 * path, and that food comes from the ingredients. The stats test walks the tool, armor, bow and
 * fixed-bound item maps in `ModItems`. For each item it compares the default stack with a fresh
 * `HashedStats` call for the same path, so the expected values never need hard-coding. The food
 * test reads vanilla food values at run time and checks the `FOOD`, `CONSUMABLE` and
 * `USE_REMAINDER` components of chosen ids against them. The private helpers do the per-item
 * checks and pass the id as the failure message.
 */
package org.example.andrew.locking_in.items;

import static org.example.andrew.locking_in.items.Loaded.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.equipment.Equippable;
import net.neoforged.neoforge.registries.DeferredItem;
import org.example.andrew.locking_in.HashedStats;
import org.example.andrew.locking_in.Locking_in;
import org.example.andrew.locking_in.ModItems;
import org.junit.jupiter.api.Test;

class ItemStatsTest {
    /**
     * Armor id suffix to slot. It selects the `CRAZY_ITEMS` map for each armor type and builds the
     * rotten flesh ids.
     */
    private static final Map<String, EquipmentSlot> ARMOR = Map.of(
            "helmet", EquipmentSlot.HEAD, "chestplate", EquipmentSlot.CHEST, "leggings", EquipmentSlot.LEGS, "boots", EquipmentSlot.FEET);

    @Test
    void everyGeneratedItemCarriesItsStats() {
        Loaded.modBus();
        // Three nested maps lead to each tool holder. Only the innermost holders are checked; the
        // keys are not used.
        ModItems.CRAZY_TOOLS.values().forEach(heads -> heads.values().forEach(handles -> handles.values().forEach(holder -> {
            // The expected material is recomputed from the same path the item was registered
            // under, because the stats depend only on that path.
            ToolMaterial material = HashedStats.tool(path(holder)).material();
            ItemStack tool = holder.get().getDefaultInstance();
            assertEquals(material.durability(), tool.getMaxDamage(), path(holder));
            assertEquals(new Enchantable(material.enchantmentValue()), tool.get(DataComponents.ENCHANTABLE), path(holder));
        })));

        ARMOR.forEach((type, slot) -> {
            // The map key is the material name, which must also be the path of the equippable
            // asset id.
            ModItems.CRAZY_ITEMS.get(type).forEach((material, holder) -> assertArmor(holder.get(), slot, material));
            // Rotten flesh armor is looked up by id and checked separately, with `rotten_flesh` as
            // its asset path.
            assertArmor(stack("rotten_flesh_" + type).getItem(), slot, "rotten_flesh");
        });

        // Bows take their durability from `HashedStats.bow`, not from fixed bounds.
        twoMaterial("bow").forEach(holder ->
                assertEquals(HashedStats.bow(path(holder)).durability(), holder.get().getDefaultInstance().getMaxDamage(), path(holder)));
        // The bounds the mod passes to HashedStats.durability for each kind.
        assertDurability(twoMaterial("fishing_rod"), 64, 24, 900);
        assertDurability(twoMaterial("shield"), 336, 96, 2200);
        assertDurability(twoMaterial("flint_steel"), 64, 16, 900);
        // Shears are one-material items, so their single map of holders is copied as it is.
        assertDurability(List.copyOf(ModItems.CRAZY_ITEMS.get("shears").values()), 238, 48, 1800);
    }

    @Test
    void foodComesFromTheIngredientsSplitOverTheOutput() {
        FoodProperties apple = food(Items.APPLE.getDefaultInstance());
        FoodProperties carrot = food(Items.CARROT.getDefaultInstance());
        FoodProperties spiderEye = food(Items.SPIDER_EYE.getDefaultInstance());
        FoodProperties goldenApple = food(Items.GOLDEN_APPLE.getDefaultInstance());

        // The head holds three apples: with vanilla apple values of 4 nutrition and 2.4
        // saturation, 3 × 4 = 12 and 3 × 2.4 = 7.2. The sticks add nothing.
        assertFood(12, 7.2F, false, "apple_stick_pickaxe");
        // The same default consumable object is expected when no ingredient brings a special one.
        assertSame(Consumables.DEFAULT_FOOD, stack("apple_stick_pickaxe").get(DataComponents.CONSUMABLE));
        // 3 carrots make 4 bowls; a filled bucket takes one copy of its material, unsplit.
        assertFood(3 * carrot.nutrition() / 4, 3 * carrot.saturation() / 4, false, "carrot_bowl");
        assertFood(carrot.nutrition(), carrot.saturation(), false, "carrot_water_bucket");
        // Both values stop at 20.
        assertFood(20, 20.0F, false, "steak_steak_pickaxe");

        // A special consume effect is passed on, whichever ingredient brings it; always-edible too.
        assertFood(3 * apple.nutrition() + 2 * spiderEye.nutrition(), 3 * apple.saturation() + 2 * spiderEye.saturation(), false,
                "apple_spider_eye_pickaxe");
        // The spider eye's own consumable object must be carried over even though the apple makes
        // up the head.
        assertSame(Items.SPIDER_EYE.components().get(DataComponents.CONSUMABLE), stack("apple_spider_eye_pickaxe").get(DataComponents.CONSUMABLE));
        // Two golden apples are in the handle. This is the one case here where `canAlwaysEat` must
        // be true.
        assertFood(2 * goldenApple.nutrition(), 2 * goldenApple.saturation(), true, "stick_golden_apple_shovel");
        assertSame(Items.GOLDEN_APPLE.components().get(DataComponents.CONSUMABLE), stack("stick_golden_apple_shovel").get(DataComponents.CONSUMABLE));

        // Dirt and sticks are both inedible, so neither a food nor a consumable component may be
        // present.
        assertNull(food(stack("dirt_stick_pickaxe")));
        assertNull(stack("dirt_stick_pickaxe").get(DataComponents.CONSUMABLE));

        // Golden carrots and apples of inedible materials eat as the vanilla item.
        for (Item vanilla : List.of(Items.GOLDEN_CARROT, Items.GOLDEN_APPLE)) {
            // The id is built from the vanilla item's path, for example
            // `dirt_stick_golden_carrot`.
            ItemStack golden = stack("dirt_stick_" + key(vanilla));
            assertEquals(food(vanilla.getDefaultInstance()), food(golden));
            assertSame(vanilla.components().get(DataComponents.CONSUMABLE), golden.get(DataComponents.CONSUMABLE));
        }
        // An edible ingredient gives its own food instead: eight iron nuggets around a carrot eat as the carrot.
        assertFood(carrot.nutrition(), carrot.saturation(), false, "iron_nugget_carrot_golden_carrot");

        // A milk bucket, even of an edible material, drinks as milk and leaves the material's empty bucket.
        for (String material : List.of("stick", "apple")) {
            ItemStack milk = stack(material + "_milk_bucket");
            assertNull(food(milk));
            assertSame(Items.MILK_BUCKET.components().get(DataComponents.CONSUMABLE), milk.get(DataComponents.CONSUMABLE));
            // After drinking, the stack must turn into the matching material's empty bucket, for
            // example `apple_bucket` from `apple_milk_bucket`.
            assertSame(stack(material + "_bucket").getItem(), milk.get(DataComponents.USE_REMAINDER).convertInto().getItem());
        }
    }

    /**
     * Recomputes the armor stats for the item's path and slot. It then checks durability,
     * enchantability, slot, asset id, and the attribute modifiers: armor first, toughness second
     * only when positive, all bound to the slot's group.
     */
    private static void assertArmor(Item item, EquipmentSlot slot, String asset) {
        String id = key(item);
        HashedStats.ArmorStats stats = HashedStats.armor(id, slot);
        ItemStack armor = item.getDefaultInstance();
        assertEquals(stats.durability(), armor.getMaxDamage(), id);
        assertEquals(new Enchantable(stats.enchantability()), armor.get(DataComponents.ENCHANTABLE), id);
        Equippable equippable = armor.get(DataComponents.EQUIPPABLE);
        assertEquals(slot, equippable.slot(), id);
        assertEquals(Identifier.fromNamespaceAndPath(Locking_in.MODID, asset), equippable.assetId().orElseThrow().identifier(), id);
        List<ItemAttributeModifiers.Entry> modifiers = armor.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
        assertSame(Attributes.ARMOR, modifiers.getFirst().attribute(), id);
        assertEquals(stats.defense(), modifiers.getFirst().modifier().amount(), id);
        boolean tough = stats.toughness() > 0.0F;
        // A toughness of zero adds no modifier, so such items carry only the armor entry.
        assertEquals(tough ? 2 : 1, modifiers.size(), id);
        if (tough) {
            assertSame(Attributes.ARMOR_TOUGHNESS, modifiers.get(1).attribute(), id);
            assertEquals(stats.toughness(), modifiers.get(1).modifier().amount(), id);
        }
        modifiers.forEach(entry -> assertEquals(EquipmentSlotGroup.bySlot(slot), entry.slot(), id));
    }

    private static List<DeferredItem<Item>> twoMaterial(String type) {
        // Flattens the two-level map of first material to second material into one list of
        // holders.
        return ModItems.CRAZY_ITEMS_2MAT.get(type).values().stream().flatMap(m -> m.values().stream()).toList();
    }

    private static void assertDurability(List<? extends DeferredItem<?>> holders, int base, int floor, int ceiling) {
        // The expected durability is recomputed with the same `base`, `floor` and `ceiling` values
        // the caller passes.
        holders.forEach(holder -> assertEquals(HashedStats.durability(path(holder), base, floor, ceiling).durability(),
                holder.get().getDefaultInstance().getMaxDamage(), path(holder)));
    }

    private static void assertFood(int nutrition, float saturation, boolean alwaysEdible, String id) {
        FoodProperties food = food(stack(id));
        assertEquals(nutrition, food.nutrition(), id);
        // Saturation is a float built from products such as 3 × 2.4, so it is compared within 1e-4
        // rather than exactly.
        assertEquals(saturation, food.saturation(), 1e-4F, id);
        assertEquals(alwaysEdible, food.canAlwaysEat(), id);
    }

    private static FoodProperties food(ItemStack stack) {
        return stack.get(DataComponents.FOOD);
    }

    private static String path(DeferredItem<?> holder) {
        // Only the path is kept; `HashedStats` and the failure messages use ids without the
        // namespace.
        return holder.getId().getPath();
    }

    private static String key(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).getPath();
    }
}
