/*
 * Loads the mod, fills its creative tab and checks what the tab lists. The checks cover the total
 * count, the eight hand-placed items at the front, the remaining items in the mod's registry
 * order, and the tab's translated name, icon and place after the combat tab.
 */
package org.example.andrew.locking_in.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import org.example.andrew.locking_in.Locking_in;
import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void openingTheTabListsEveryItemInOrder() {
        // Called only to load the mod; the returned bus is not needed here.
        Loaded.modBus();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(
                Identifier.fromNamespaceAndPath(Locking_in.MODID, "all_materials_allowed_tab"));
        // `getDisplayItems` reads the stacks this call fills, so it has to run first.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));

        // Each listed stack is turned into its item's registry id so it can be compared with
        // registry order below.
        List<Identifier> listed = tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList();
        assertEquals(100_367, listed.size());
        assertEquals(List.of("tnt_shovel", "wither_egg", "bed_thing", "rotten_flesh_helmet", "rotten_flesh_chestplate",
                "rotten_flesh_leggings", "rotten_flesh_boots", "tiki_torch"), listed.subList(0, 8).stream().map(Identifier::getPath).toList());
        // Then the tools, one-material and two-material items, in the order ModItems made them.
        List<Identifier> registered = BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals(Locking_in.MODID)).toList();
        // Both lists are cut at index 8, so the mod's registry must hold exactly as many ids as
        // the tab lists (100 367), with the rest in the same order. A missing, extra or reordered
        // item fails here.
        assertEquals(registered.subList(8, registered.size()), listed.subList(8, listed.size()));

        assertEquals("itemGroup.all_materials_allowed", tab.getDisplayName().getString());
        assertTrue(tab.getDisplayName().isTranslatable());
        assertSame(Items.CRAFTING_TABLE, tab.getIconItem().getItem());
        // The tab must sit directly after the combat tab and declare no other neighbour.
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.tabsBefore());
    }
}
