/*
 * Writes one equipment asset JSON into the resource pack's equipment folder for each material in
 * ModItems.CRAZY_MATERIALS, plus one for rotten_flesh. Each asset names the same
 * all_materials_allowed:<name> texture for both the humanoid and the humanoid_leggings layers.
 * Files go through the same stripped, SHA-1-hashed writeIfNeeded path as the block asset writer.
 * All writes finish inside run before its future is returned.
 */
package org.example.andrew.locking_in.datagen;

import com.google.common.hash.Hashing;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

import org.example.andrew.locking_in.ModItems;

public class ModEquipmentAssetProvider implements DataProvider {
    private final PackOutput packOutput;

    public ModEquipmentAssetProvider(PackOutput output) {
        this.packOutput = output;
    }

    @Override
    public String getName() {
        return "Mod Equipment Assets";
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        PackOutput.PathProvider equipment = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "equipment");
        try {
            for (ModItems.CrazyMaterial material : ModItems.CRAZY_MATERIALS) {
                writeArmorEquipment(output, equipment, material.name());
            }
            // One extra asset outside the material list, named by the fixed string rotten_flesh.
            writeArmorEquipment(output, equipment, "rotten_flesh");
        } catch (IOException exception) {
            return CompletableFuture.failedFuture(exception);
        }
        return CompletableFuture.completedFuture(null);
    }

    /**
     * assetName serves as both the file name and the texture path, so equipment/<name>.json points
     * both layers at texture <name>.
     */
    private void writeArmorEquipment(CachedOutput output, PackOutput.PathProvider equipment, String assetName) throws IOException {
        String json = """
                {
                  "layers": {
                    "humanoid": [
                      {
                        "texture": "%s:%s"
                      }
                    ],
                    "humanoid_leggings": [
                      {
                        "texture": "%s:%s"
                      }
                    ]
                  }
                }
                """.formatted(
                "all_materials_allowed", assetName,
                "all_materials_allowed", assetName);
        writeJson(output, equipment, assetName, json);
    }

    private void writeJson(CachedOutput output, PackOutput.PathProvider provider, String id, String json) throws IOException {
        byte[] bytes = json.stripIndent().trim().getBytes(StandardCharsets.UTF_8);
        Path path = provider.file(Identifier.fromNamespaceAndPath("all_materials_allowed", id), "json");
        output.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
    }
}
