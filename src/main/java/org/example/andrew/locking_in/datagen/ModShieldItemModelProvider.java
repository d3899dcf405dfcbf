/*
 * Writes three JSON resources for every shield in the two-material item map: an item definition
 * that switches models while the item is in use, a normal model and a blocking model. run walks
 * the map's shield entry by primary key and then secondary key and builds the id
 * primary_secondary_shield. It fills the text-block templates with that id and hands each file to
 * writeJson, which resolves the path and writes through the cache. All writes happen synchronously
 * inside run, and the returned future only reports success or the first IOException.
 */
package org.example.andrew.locking_in.datagen;

import com.google.common.hash.Hashing;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

import org.example.andrew.locking_in.ModItems;

/**
 * Generates item-model JSON files for all crazy-shield variants.
 *
 * <p>Each shield gets:
 * <ul>
 *   <li>An {@code items/<id>.json} definition with a {@code minecraft:condition}
 *       on {@code minecraft:using_item} that picks the normal or blocking model.</li>
 *   <li>Two {@code models/item/} definitions (normal and blocking) that inherit from
 *       {@code minecraft:item/shield}.</li>
 * </ul>
 */
public class ModShieldItemModelProvider implements DataProvider {

    /**
     * Root of the generated pack; run derives its items and models/item path providers from it.
     */
    private final PackOutput packOutput;

    public ModShieldItemModelProvider(PackOutput output) {
        this.packOutput = output;
    }

    @Override
    public String getName() {
        return "Shield Item Models";
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // Both providers target the resource pack, so files land under assets/<namespace>/items
        // and assets/<namespace>/models/item.
        PackOutput.PathProvider itemsPath = packOutput.createPathProvider(
                PackOutput.Target.RESOURCE_PACK, "items");
        PackOutput.PathProvider modelPath = packOutput.createPathProvider(
                PackOutput.Target.RESOURCE_PACK, "models/item");

        try {
            // Requires a shield entry in CRAZY_ITEMS_2MAT, because if get returns null the
            // entrySet call throws. Only the two map keys are read, never the item values.
            for (Map.Entry<String, Map<String, DeferredItem<Item>>> primaryEntry
                    : ModItems.CRAZY_ITEMS_2MAT.get("shield").entrySet()) {
                for (Map.Entry<String, DeferredItem<Item>> secondaryEntry
                        : primaryEntry.getValue().entrySet()) {
                    // Keys x and y give x_y_shield, which names the item file and the normal
                    // model; with _blocking appended it names the blocking model, which on_true
                    // selects while the item is in use.
                    String id = primaryEntry.getKey() + "_" + secondaryEntry.getKey() + "_shield";
                    // Item dispatcher
                    writeJson(output, itemsPath, id, """
                            {
                              "model": {
                                "type": "minecraft:condition",
                                "on_false": {
                                  "type": "minecraft:special",
                                  "base": "%s:item/%s",
                                  "model": {
                                    "type": "minecraft:shield"
                                  }
                                },
                                "on_true": {
                                  "type": "minecraft:special",
                                  "base": "%s:item/%s_blocking",
                                  "model": {
                                    "type": "minecraft:shield"
                                  }
                                },
                                "property": "minecraft:using_item"
                              }
                            }
                            """.formatted("all_materials_allowed", id, "all_materials_allowed", id));

                    // Normal (non-blocking) model
                    writeJson(output, modelPath, id, """
                            {
                              "parent": "minecraft:item/shield",
                              "textures": {
                                "particle": "%s:item/%s"
                              }
                            }
                            """.formatted("all_materials_allowed", id));

                    // Blocking model
                    writeJson(output, modelPath, id + "_blocking", """
                            {
                              "parent": "minecraft:item/shield_blocking",
                              "textures": {
                                "particle": "%s:item/%s"
                              }
                            }
                            """.formatted("all_materials_allowed", id));
                }
            }
        } catch (IOException e) {
            // An IOException stops both loops, leaving any files already written in place, and is
            // reported through a failed future rather than thrown.
            return CompletableFuture.failedFuture(e);
        }

        return CompletableFuture.completedFuture(null);
    }

    private void writeJson(CachedOutput output, PackOutput.PathProvider pathProvider,
                           String id, String json) throws IOException {
        // trim drops the text block's trailing newline before the string is encoded to UTF-8
        // bytes.
        byte[] data = json.stripIndent().trim().getBytes(StandardCharsets.UTF_8);
        Path path = pathProvider.file(
                Identifier.fromNamespaceAndPath("all_materials_allowed", id), "json");
        // The SHA-1 of the bytes lets the cache skip rewriting a file whose content has not
        // changed.
        output.writeIfNeeded(path, data, Hashing.sha1().hashBytes(data));
    }
}
