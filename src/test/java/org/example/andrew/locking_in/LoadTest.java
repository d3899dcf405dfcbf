/*
 * Loads the mod on the client side, then counts the entries it added to each game registry and to
 * its creative tab by picking out the ids in the mod's namespace.
 */
package org.example.andrew.locking_in;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;

import launcher.Launcher;

class LoadTest {
    @Test
    void loadingRegistersEveryEntry() {
        Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);

        // CRAZY_TOOLS nests two map levels, so both are flattened before the inner sizes are
        // summed; CRAZY_ITEMS_2MAT is summed the same way below.
        long tools = ModItems.CRAZY_TOOLS.values().stream().flatMap(m -> m.values().stream()).mapToLong(m -> m.size()).sum();
        long oneMaterial = ModItems.CRAZY_ITEMS.values().stream().mapToLong(m -> m.size()).sum();
        long twoMaterial = ModItems.CRAZY_ITEMS_2MAT.values().stream().flatMap(m -> m.values().stream()).mapToLong(m -> m.size()).sum();
        assertEquals(32_805, tools);
        assertEquals(1_944, oneMaterial);
        assertEquals(65_610, twoMaterial);
        // The registry holds 8 items beyond the three maps: 8 + 32,805 + 1,944 + 65,610 = 100,367,
        // which is the total checked next.
        assertEquals(8 + tools + oneMaterial + twoMaterial, modEntries(BuiltInRegistries.ITEM));
        assertEquals(100_367, modEntries(BuiltInRegistries.ITEM));
        assertEquals(20_494, modEntries(BuiltInRegistries.BLOCK));
        assertEquals(2, modEntries(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(4, modEntries(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(1, modEntries(BuiltInRegistries.CREATIVE_MODE_TAB));
        CreativeModeTab tab = Locking_in.LOCKING_IN_TAB.get();
        // The tab's display list is as long as the mod's item registry.
        assertEquals(100_367, tab.getDisplayItems().size());
    }

    /**
     * Only ids whose namespace equals the mod id are counted, so the vanilla entries in the same
     * registry are left out.
     */
    private static long modEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(Locking_in.MODID)).count();
    }
}
