/*
 * Wires every data provider of the mod into the client data-generation event. They all share one
 * PackOutput, so they write into the same generated output tree. The two providers that need
 * registry data, recipes and loot tables, also receive the event's lookup provider.
 */
package org.example.andrew.locking_in.datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class ModDataGen {
    public static void onGatherData(GatherDataEvent.Client event) {
        PackOutput output = event.getGenerator().getPackOutput();
        event.addProvider(new ModLanguageProvider(output, "all_materials_allowed", "en_us"));
        event.addProvider(new ModItemModelProvider(output));
        event.addProvider(new ModBlockAssetProvider(output));
        event.addProvider(new ModEquipmentAssetProvider(output));
        event.addProvider(new ModBedItemModelProvider(output));
        event.addProvider(new ModShieldItemModelProvider(output));
        event.addProvider(new ModRecipeProvider(output, event.getLookupProvider()));
        // Block loot tables come from ModBlockLootTableProvider under the block loot context. The
        // empty set means no specific table is required to exist.
        event.addProvider(new LootTableProvider(
                output,
                Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.BLOCK)),
                event.getLookupProvider()));
    }
}
