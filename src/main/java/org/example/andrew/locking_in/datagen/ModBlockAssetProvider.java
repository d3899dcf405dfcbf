/*
 * Generates the client resource-pack JSON for every block in ModBlocks.CRAZY_BLOCKS: block models,
 * blockstate files and item definitions, plus an item model for doors. run walks the nested map
 * from type name to material key and derives one id per entry through blockId. It then picks a
 * writer by the type name, and plain cubes are the fallback. Each writer builds JSON from text
 * blocks or from variantsJson and variantRef, then hands it to writeJson, which places it in the
 * right folder under the all_materials_allowed namespace. All writing happens synchronously inside
 * run, so the future it returns is already complete.
 */
package org.example.andrew.locking_in.datagen;

import com.google.common.hash.Hashing;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;

import org.example.andrew.locking_in.ModBlocks;

/**
 * ModDataGen registers this as one of its providers; getName is the label the data generator
 * reports for it.
 */
public class ModBlockAssetProvider implements DataProvider {
    /**
     * Root of the generated output; run derives its four folder-specific path providers from it on
     * each call.
     */
    private final PackOutput packOutput;

    public ModBlockAssetProvider(PackOutput output) {
        this.packOutput = output;
    }

    @Override
    public String getName() {
        return "Mod Block Assets";
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // Each PathProvider maps an identifier to a .json file under its folder in the resource
        // pack. The bed writer uses only blockstates, and item models are used only by doors.
        PackOutput.PathProvider blockstates = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        PackOutput.PathProvider blockModels = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models/block");
        PackOutput.PathProvider itemModels = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models/item");
        PackOutput.PathProvider items = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        try {
            // The outer key is the block type name and the inner key is the material key; their
            // iteration order only decides the order in which files get written.
            for (Map.Entry<String, Map<String, DeferredBlock<? extends Block>>> typeEntry : ModBlocks.CRAZY_BLOCKS.entrySet()) {
                String typeName = typeEntry.getKey();
                for (Map.Entry<String, DeferredBlock<? extends Block>> matEntry : typeEntry.getValue().entrySet()) {
                    String key = matEntry.getKey();
                    // For example, type "door" with key "oak|stone" gives "oak_stone_door". That
                    // id becomes the file name of every JSON written for the block and also its
                    // texture name.
                    String id = blockId(typeName, key);
                    // Any type name not listed here, including a misspelled one, falls through to
                    // writeCubeBlock and gets a full cube with a single texture.
                    switch (typeName) {
                        case "wood_slab" -> writeSlab(output, blockstates, blockModels, items, id);
                        case "pressure_plate" -> writePressurePlate(output, blockstates, blockModels, items, id);
                        case "trapdoor" -> writeTrapdoor(output, blockstates, blockModels, items, id);
                        case "door" -> writeDoor(output, blockstates, blockModels, itemModels, items, id);
                        case "iron_bars" -> writeIronBars(output, blockstates, blockModels, items, id);
                        case "bed" -> writeBed(output, blockstates, id);
                        default -> writeCubeBlock(output, blockstates, blockModels, items, id);
                    }
                }
            }
        } catch (IOException exception) {
            return CompletableFuture.failedFuture(exception);
        }
        // Reached only after every block has written all of its files.
        return CompletableFuture.completedFuture(null);
    }

    /**
     * A full-cube block gets one cube_all model with the block's own texture on every face, a
     * blockstate with the single empty-key variant, and an item that reuses the block model. The
     * cutout render type lets transparent texture pixels show through.
     */
    private void writeCubeBlock(CachedOutput output, PackOutput.PathProvider blockstates, PackOutput.PathProvider blockModels,
            PackOutput.PathProvider items, String id)
            throws IOException {
        String texture = textureRef(id);
        writeJson(output, blockModels, id, """
                {
                  "parent": "minecraft:block/cube_all",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "all": "%s"
                  }
                }
                """.formatted(texture));
        writeJson(output, blockstates, id, """
                {
                  "variants": {
                    "": {
                      "model": "%s:block/%s"
                    }
                  }
                }
                """.formatted("all_materials_allowed", id));
        writeBlockItem(output, items, id, id);
    }

    /**
     * Writes three models: id for the bottom slab, id_top for the upper slab and id_double for the
     * full block, all with one texture on every face. The blockstate maps the slab type property
     * onto them, and the item shows the bottom slab.
     */
    private void writeSlab(CachedOutput output, PackOutput.PathProvider blockstates, PackOutput.PathProvider blockModels,
            PackOutput.PathProvider items, String id)
            throws IOException {
        String texture = textureRef(id);
        writeJson(output, blockModels, id, """
                {
                  "parent": "minecraft:block/slab",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "bottom": "%s",
                    "side": "%s",
                    "top": "%s"
                  }
                }
                """.formatted(texture, texture, texture));
        writeJson(output, blockModels, id + "_top", """
                {
                  "parent": "minecraft:block/slab_top",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "bottom": "%s",
                    "side": "%s",
                    "top": "%s"
                  }
                }
                """.formatted(texture, texture, texture));
        writeJson(output, blockModels, id + "_double", """
                {
                  "parent": "minecraft:block/cube_all",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "all": "%s"
                  }
                }
                """.formatted(texture));
        // The format arguments come in namespace, id pairs, one pair per model reference in order.
        // Adding a variant therefore means adding another pair in the same position.
        writeJson(output, blockstates, id, """
                {
                  "variants": {
                    "type=bottom": {
                      "model": "%s:block/%s"
                    },
                    "type=double": {
                      "model": "%s:block/%s_double"
                    },
                    "type=top": {
                      "model": "%s:block/%s_top"
                    }
                  }
                }
                """.formatted("all_materials_allowed", id, "all_materials_allowed", id, "all_materials_allowed", id));
        writeBlockItem(output, items, id, id);
    }

    /**
     * id is the raised plate and id_down the pressed one. powered=true selects the pressed model,
     * and the item shows the raised plate.
     */
    private void writePressurePlate(CachedOutput output, PackOutput.PathProvider blockstates, PackOutput.PathProvider blockModels,
            PackOutput.PathProvider items, String id) throws IOException {
        String texture = textureRef(id);
        writeJson(output, blockModels, id, """
                {
                  "parent": "minecraft:block/pressure_plate_up",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "texture": "%s"
                  }
                }
                """.formatted(texture));
        writeJson(output, blockModels, id + "_down", """
                {
                  "parent": "minecraft:block/pressure_plate_down",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "texture": "%s"
                  }
                }
                """.formatted(texture));
        writeJson(output, blockstates, id, """
                {
                  "variants": {
                    "powered=false": {
                      "model": "%s:block/%s"
                    },
                    "powered=true": {
                      "model": "%s:block/%s_down"
                    }
                  }
                }
                """.formatted("all_materials_allowed", id, "all_materials_allowed", id));
        writeBlockItem(output, items, id, id);
    }

    /**
     * Builds three models and a 16-entry blockstate: 4 facings times 2 halves times open or
     * closed. The item shows the bottom model.
     */
    private void writeTrapdoor(CachedOutput output, PackOutput.PathProvider blockstates, PackOutput.PathProvider blockModels,
            PackOutput.PathProvider items, String id) throws IOException {
        String texture = textureRef(id);
        writeJson(output, blockModels, id + "_bottom", """
                {
                  "parent": "minecraft:block/template_trapdoor_bottom",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "texture": "%s"
                  }
                }
                """.formatted(texture));
        writeJson(output, blockModels, id + "_top", """
                {
                  "parent": "minecraft:block/template_trapdoor_top",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "texture": "%s"
                  }
                }
                """.formatted(texture));
        writeJson(output, blockModels, id + "_open", """
                {
                  "parent": "minecraft:block/template_trapdoor_open",
                  "render_type": "minecraft:cutout",
                  "textures": {
                    "texture": "%s"
                  }
                }
                """.formatted(texture));
        // LinkedHashMap keeps insertion order, so the generated file is byte-identical on every
        // run and its hash stays stable for writeIfNeeded.
        Map<String, String> variants = new LinkedHashMap<>();
        for (String facing : new String[] { "north", "east", "south", "west" }) {
            // North yields null, which variantRef turns into no y field; east, south and west
            // rotate by 90, 180 and 270.
            Integer y = yRotation(facing);
            for (String half : new String[] { "bottom", "top" }) {
                variants.put("facing=%s,half=%s,open=false".formatted(facing, half),
                        variantRef("%s:block/%s_%s".formatted("all_materials_allowed", id, half), y));
                // An open trapdoor uses the _open model for both halves, so only the closed state
                // tells top from bottom. For example, facing=west,half=top,open=true maps to
                // <id>_open with y 270.
                variants.put("facing=%s,half=%s,open=true".formatted(facing, half),
                        variantRef("%s:block/%s_open".formatted("all_materials_allowed", id), y));
            }
        }
        writeJson(output, blockstates, id, variantsJson(variants));
        writeBlockItem(output, items, id, id + "_bottom");
    }

    /**
     * Writes eight models, one per half, hinge side and open state, each built on the matching
     * vanilla door_<name> parent with the block texture in both slots. It then writes a 32-entry
     * blockstate and a flat item model that uses an item texture instead of a block model.
     */
    private void writeDoor(CachedOutput output, PackOutput.PathProvider blockstates, PackOutput.PathProvider blockModels,
            PackOutput.PathProvider itemModels, PackOutput.PathProvider items, String id) throws IOException {
        String texture = textureRef(id);
        for (String name : new String[] {
                "bottom_left", "bottom_left_open", "bottom_right", "bottom_right_open",
                "top_left", "top_left_open", "top_right", "top_right_open"
        }) {
            writeJson(output, blockModels, id + "_" + name, """
                    {
                      "parent": "minecraft:block/door_%s",
                      "render_type": "minecraft:cutout",
                      "textures": {
                        "bottom": "%s",
                        "top": "%s"
                      }
                    }
                    """.formatted(name, texture, texture));
        }
        // Three rotation tables exist because a door turns differently when closed, opened on its
        // left hinge or opened on its right hinge. For example, north gives 270 closed, 0 open
        // left and 180 open right.
        Map<String, Integer> closedY = Map.of(
                "north", 270,
                "east", 0,
                "south", 90,
                "west", 180);
        Map<String, Integer> leftOpenY = Map.of(
                "north", 0,
                "east", 90,
                "south", 180,
                "west", 270);
        Map<String, Integer> rightOpenY = Map.of(
                "north", 180,
                "east", 270,
                "south", 0,
                "west", 90);
        Map<String, String> variants = new LinkedHashMap<>();
        for (String facing : new String[] { "north", "east", "south", "west" }) {
            for (String half : new String[] { "lower", "upper" }) {
                // The blockstate's half values are lower and upper while the model names use
                // bottom and top, so this maps one to the other.
                String halfPrefix = half.equals("lower") ? "bottom" : "top";
                variants.put("facing=%s,half=%s,hinge=left,open=false".formatted(facing, half),
                        variantRef("%s:block/%s_%s_left".formatted("all_materials_allowed", id, halfPrefix), closedY.get(facing)));
                variants.put("facing=%s,half=%s,hinge=right,open=false".formatted(facing, half),
                        variantRef("%s:block/%s_%s_right".formatted("all_materials_allowed", id, halfPrefix), closedY.get(facing)));
                variants.put("facing=%s,half=%s,hinge=left,open=true".formatted(facing, half),
                        variantRef("%s:block/%s_%s_left_open".formatted("all_materials_allowed", id, halfPrefix), leftOpenY.get(facing)));
                // Example: facing=north,half=upper,hinge=right,open=true becomes model
                // <ns>:block/<id>_top_right_open with y 180. Angles of 0, such as east when
                // closed, produce no y field.
                variants.put("facing=%s,half=%s,hinge=right,open=true".formatted(facing, half),
                        variantRef("%s:block/%s_%s_right_open".formatted("all_materials_allowed", id, halfPrefix), rightOpenY.get(facing)));
            }
        }
        writeJson(output, blockstates, id, variantsJson(variants));
        // Unlike the other block types, the door's inventory icon is an item/generated model that
        // reads texture all_materials_allowed:item/<id>. That texture must therefore exist
        // alongside the block texture.
        writeJson(output, itemModels, id, """
                {
                  "parent": "minecraft:item/generated",
                  "textures": {
                    "layer0": "%s:item/%s"
                  }
                }
                """.formatted("all_materials_allowed", id));
        // The item definition points at the item model just written, not at a block model.
        writeItemModelRef(output, items, id, "all_materials_allowed:item/" + id);
    }

    /**
     * Writes six models from the vanilla template_bars parents, with one texture for both the bars
     * and edge slots. A multipart blockstate keyed on the four connection properties combines
     * them.
     */
    private void writeIronBars(CachedOutput output, PackOutput.PathProvider blockstates, PackOutput.PathProvider blockModels,
            PackOutput.PathProvider items, String id) throws IOException {
        String texture = textureRef(id);
        for (String name : new String[] { "post", "post_ends", "side", "side_alt", "cap", "cap_alt" }) {
            writeJson(output, blockModels, id + "_" + name, """
                    {
                      "parent": "minecraft:block/template_bars_%s",
                      "render_type": "minecraft:cutout",
                      "textures": {
                        "bars": "%s",
                        "edge": "%s"
                      }
                    }
                    """.formatted(name, texture, texture));
        }
        // Multipart parts stack. post_ends always applies, post applies only with no connections,
        // and cap or cap_alt applies only when exactly one side connects. Each connected side adds
        // side or side_alt, rotated 90 for east and west. The ten model references take ten
        // namespace, id argument pairs in the order they appear.
        writeJson(output, blockstates, id, """
                {
                  "multipart": [
                    {
                      "apply": {
                        "model": "%s:block/%s_post_ends"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_post"
                      },
                      "when": {
                        "east": "false",
                        "north": "false",
                        "south": "false",
                        "west": "false"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_cap"
                      },
                      "when": {
                        "east": "false",
                        "north": "true",
                        "south": "false",
                        "west": "false"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_cap",
                        "y": 90
                      },
                      "when": {
                        "east": "true",
                        "north": "false",
                        "south": "false",
                        "west": "false"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_cap_alt"
                      },
                      "when": {
                        "east": "false",
                        "north": "false",
                        "south": "true",
                        "west": "false"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_cap_alt",
                        "y": 90
                      },
                      "when": {
                        "east": "false",
                        "north": "false",
                        "south": "false",
                        "west": "true"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_side"
                      },
                      "when": {
                        "north": "true"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_side",
                        "y": 90
                      },
                      "when": {
                        "east": "true"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_side_alt"
                      },
                      "when": {
                        "south": "true"
                      }
                    },
                    {
                      "apply": {
                        "model": "%s:block/%s_side_alt",
                        "y": 90
                      },
                      "when": {
                        "west": "true"
                      }
                    }
                  ]
                }
                """.formatted("all_materials_allowed", id, "all_materials_allowed", id, "all_materials_allowed", id,
                "all_materials_allowed", id, "all_materials_allowed", id, "all_materials_allowed", id,
                "all_materials_allowed", id, "all_materials_allowed", id, "all_materials_allowed", id,
                "all_materials_allowed", id));
        // The item shows the lone post model.
        writeBlockItem(output, items, id, id + "_post");
    }

    /**
     * Beds get only a blockstate that points at the vanilla minecraft:block/bed model; this writer
     * produces no block model and no item definition. The text block has no placeholders, so it is
     * written exactly as it stands.
     */
    private void writeBed(CachedOutput output, PackOutput.PathProvider blockstates, String id) throws IOException {
        writeJson(output, blockstates, id, """
                {
                  "variants": {
                    "": {
                      "model": "minecraft:block/bed"
                    }
                  }
                }
                """);
    }

    /**
     * Writes an item definition whose model is one of this namespace's block models. modelId
     * differs from id only for trapdoors (_bottom) and iron bars (_post).
     */
    private void writeBlockItem(CachedOutput output, PackOutput.PathProvider items, String id, String modelId)
            throws IOException {
        writeItemModelRef(output, items, id, "%s:block/%s".formatted("all_materials_allowed", modelId));
    }

    /**
     * Writes items/<id>.json wrapping modelRef in a minecraft:model entry, so modelRef must be a
     * full namespaced model path.
     */
    private void writeItemModelRef(CachedOutput output, PackOutput.PathProvider items, String id, String modelRef)
            throws IOException {
        writeJson(output, items, id, """
                {
                  "model": {
                    "type": "minecraft:model",
                    "model": "%s"
                  }
                }
                """.formatted(modelRef));
    }

    /**
     * Every file lands under the all_materials_allowed namespace, whatever the provider.
     * stripIndent and trim remove leftover indentation and the trailing newline, so the bytes
     * hashed are exactly the bytes written. The SHA-1 is passed along with them so the cache can
     * tell whether the file changed.
     */
    private void writeJson(CachedOutput output, PackOutput.PathProvider provider, String id, String json) throws IOException {
        byte[] bytes = json.stripIndent().trim().getBytes(StandardCharsets.UTF_8);
        Path path = provider.file(Identifier.fromNamespaceAndPath("all_materials_allowed", id), "json");
        output.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
    }

    /**
     * Assembles the blockstate variants object by hand: each key is quoted as it stands and each
     * value, already a complete object from variantRef, is inserted raw. Commas go only between
     * entries. Keys are not escaped, so they must not contain quotes or backslashes, and an empty
     * map still yields an empty variants object.
     */
    private static String variantsJson(Map<String, String> variants) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\n  \"variants\": {\n");
        boolean first = true;
        for (Map.Entry<String, String> entry : variants.entrySet()) {
            if (!first) {
                builder.append(",\n");
            }
            builder.append("    \"").append(entry.getKey()).append("\": ").append(entry.getValue());
            first = false;
        }
        builder.append("\n  }\n}\n");
        return builder.toString();
    }

    /**
     * Returns one compact variant object and leaves out y entirely for a null or 0 rotation, since
     * 0 is the default. The result is trimmed so variantsJson can splice it straight after its
     * key.
     */
    private static String variantRef(String model, Integer y) {
        if (y == null || y == 0) {
            return """
                    {
                      "model": "%s"
                    }
                    """.formatted(model).stripIndent().trim();
        }
        return """
                {
                  "model": "%s",
                  "y": %d
                }
                """.formatted(model, y).stripIndent().trim();
    }

    /**
     * Gives the y rotation for trapdoor facings with north as the unrotated direction. North and
     * any unknown string return null rather than 0.
     */
    private static Integer yRotation(String facing) {
        return switch (facing) {
            case "east" -> 90;
            case "south" -> 180;
            case "west" -> 270;
            default -> null;
        };
    }

    /**
     * The block texture path equals the block id, so each generated block needs a texture file
     * named after its id.
     */
    private static String textureRef(String id) {
        return "all_materials_allowed:block/" + id;
    }

    /**
     * '|' is not allowed in identifier paths, so it is replaced before the id reaches
     * Identifier.fromNamespaceAndPath in writeJson.
     */
    private static String blockId(String typeName, String key) {
        return key.replace('|', '_') + "_" + typeName;
    }
}
