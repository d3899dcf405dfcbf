/*
 * Runs the data generation job once into a temporary folder, then checks what it writes: the
 * language file, item models and item definitions, block states, equipment, recipes with their
 * unlock advancements, and block loot tables. The job's printed log is captured so the tests can
 * check the order of the providers and their file counts. Small JSON helpers read single files and
 * pull out the parts a check needs.
 */
package org.example.andrew.locking_in.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import launcher.DataRun;
import launcher.Launcher;

class DataGenerationTest {
    private static final String MOD = "all_materials_allowed";

    @TempDir
    static Path out;
    private static String printed;

    @BeforeAll
    static void runDataJob() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log stream flushes on every write and collects all the job prints, so printed holds
        // the whole report when the job returns.
        DataRun.run(Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out), out, new PrintStream(log, true));
        printed = log.toString();
    }

    @Test
    void dataRunWritesEveryProvidersFiles() throws IOException {
        // The log must open with the language provider and its single file, with the item model
        // provider on the very next line.
        assertTrue(printed.startsWith("ModLanguageProvider: 1 file\nModItemModelProvider: "), printed);
        assertTrue(printed.contains("ModShieldItemModelProvider: 19683 files\nModRecipeProvider: "), printed);
        // This is the same count of 20,494 that LoadTest finds among the mod's blocks, since
        // ModBlockLootTableProvider writes one table for each block in ModBlocks.BLOCKS.
        assertTrue(printed.contains("LootTableProvider: 20494 files"), printed);

        JsonObject lang = read("assets/" + MOD + "/lang/en_us.json");
        assertEquals("All Materials Allowed", lang.get("itemGroup." + MOD).getAsString());
        assertEquals("Dirt and Stick Handle Pickaxe", lang.get("item." + MOD + ".dirt_stick_pickaxe").getAsString());
        assertEquals("Dirt Slab", lang.get("item." + MOD + ".dirt_wood_slab").getAsString());
        assertEquals("Iron Ingot and Flint", lang.get("item." + MOD + ".iron_ingot_flint_flint_steel").getAsString());
        assertEquals("The Wither", lang.get("item." + MOD + ".wither_egg").getAsString());
        assertEquals("Tiki Torch", lang.get("block." + MOD + ".tiki_torch").getAsString());

        JsonObject pickaxe = read("assets/" + MOD + "/models/item/dirt_stick_pickaxe.json");
        assertEquals("minecraft:item/handheld", pickaxe.get("parent").getAsString());
        assertEquals(MOD + ":item/dirt_stick_pickaxe", pickaxe.getAsJsonObject("textures").get("layer0").getAsString());
        assertEquals("minecraft:item/generated", read("assets/" + MOD + "/models/item/wither_egg.json").get("parent").getAsString());
        // The item definition points at the model file checked just above.
        assertEquals(MOD + ":item/dirt_stick_pickaxe", model("dirt_stick_pickaxe").get("model").getAsString());
        assertEquals(MOD + ":item/tiki_torch", model("tiki_torch").get("model").getAsString());
        // The bow's definition branches on whether the item is in use. While the bow is drawn it
        // picks a model by use duration, and falls back to pulling_0 before the first threshold.
        JsonObject bow = model("dirt_stick_bow");
        assertEquals("minecraft:using_item", bow.get("property").getAsString());
        JsonObject drawing = bow.getAsJsonObject("on_true");
        assertEquals("minecraft:use_duration", drawing.get("property").getAsString());
        assertEquals(MOD + ":item/dirt_stick_bow_pulling_0", drawing.getAsJsonObject("fallback").get("model").getAsString());
        // The second threshold is compared with a small tolerance, as it is a floating value.
        assertEquals(0.9, drawing.getAsJsonArray("entries").get(1).getAsJsonObject().get("threshold").getAsDouble(), 1e-6);
        assertEquals("minecraft:item/bow", read("assets/" + MOD + "/models/item/dirt_stick_bow_pulling_2.json").get("parent").getAsString());

        assertTrue(read("assets/" + MOD + "/blockstates/dirt_wood_slab.json").getAsJsonObject("variants").has("type=double"));
        assertEquals(MOD + ":rotten_flesh", read("assets/" + MOD + "/equipment/rotten_flesh.json").getAsJsonObject("layers")
                .getAsJsonArray("humanoid").get(0).getAsJsonObject().get("texture").getAsString());
        // Beds and shields use special models. The shield's special model is on the not-blocking
        // branch, and a separate blocking model file exists beside it.
        assertEquals("minecraft:bed", model("dirt_stick_bed").getAsJsonObject("model").get("type").getAsString());
        assertEquals("minecraft:shield", model("dirt_stick_shield").getAsJsonObject("on_false").getAsJsonObject("model").get("type").getAsString());
        assertEquals("minecraft:item/shield_blocking", read("assets/" + MOD + "/models/item/dirt_stick_shield_blocking.json").get("parent").getAsString());

        JsonObject tiki = read("data/" + MOD + "/recipe/tiki_torch.json");
        assertEquals("minecraft:crafting_shaped", tiki.get("type").getAsString());
        assertEquals(2, tiki.getAsJsonObject("result").get("count").getAsInt());
        assertFalse(tiki.get("show_notification").getAsBoolean());
        // The any-handle recipe keys its handle to an item tag, so any item in that tag fits.
        assertEquals("#" + MOD + ":tool_handles", read("data/" + MOD + "/recipe/iron_axe_any_handle.json").getAsJsonObject("key").get("H").getAsString());
        JsonObject unlock = read("data/" + MOD + "/advancement/recipes/tools/tnt_shovel.json");
        assertEquals("minecraft:recipes/root", unlock.get("parent").getAsString());
        assertTrue(unlock.getAsJsonObject("criteria").has("has_tnt"));
        // A recipe in the minecraft namespace, bread, is also written, with a one-row pattern of
        // three W keys.
        assertEquals(JsonParser.parseString("[\"W\",\"W\",\"W\"]"), read("data/minecraft/recipe/bread.json").get("pattern"));
        // This recipe uses the mod's own serializer and, as the next check shows, gets no unlock
        // advancement.
        assertEquals(MOD + ":crazy_two_material", read("data/" + MOD + "/recipe/generated_bow.json").get("type").getAsString());
        assertFalse(Files.exists(out.resolve("data/" + MOD + "/advancement/recipes/combat/generated_bow.json")));
        assertEquals(MOD + ":bed_thing", read("data/" + MOD + "/recipe/bed_thing.json").get("type").getAsString());
        JsonObject bedThing = read("data/" + MOD + "/advancement/recipes/misc/bed_thing.json");
        // Both criteria sit in one requirement group, so either one unlocks the recipe: holding a
        // bed or already having the recipe.
        assertEquals(JsonParser.parseString("[[\"has_the_recipe\",\"has_bed\"]]"), bedThing.get("requirements"));
        assertEquals("#minecraft:beds", bedThing.getAsJsonObject("criteria").getAsJsonObject("has_bed").getAsJsonObject("conditions")
                .getAsJsonArray("items").get(0).getAsJsonObject().get("items").getAsString());
        assertEquals(MOD + ":bed_thing", bedThing.getAsJsonObject("rewards").getAsJsonArray("recipes").get(0).getAsString());
    }

    @Test
    void blocksDropTheirItemFromOneHalfAndSlabsTwoWhenDouble() throws IOException {
        // A plain block's entry has no conditions, so it drops in every state.
        assertEquals("{}", dropCondition("dirt_crafting_table"));
        // A door drops only from its lower half, and a bed only from its head, so breaking the
        // whole block gives one item.
        assertEquals("{\"half\":\"lower\"}", dropCondition("dirt_door"));
        assertEquals("{\"part\":\"head\"}", dropCondition("dirt_stick_bed"));
        // The tiki torch follows the double plant rule and drops from its lower half.
        assertEquals("{\"half\":\"lower\"}", dropCondition("tiki_torch"));

        // A slab's first function sets the count to 2 only when the state type is double.
        JsonObject slab = entry("dirt_wood_slab");
        JsonObject setCount = slab.getAsJsonArray("functions").get(0).getAsJsonObject();
        assertEquals(2, setCount.get("count").getAsInt());
        assertEquals("{\"type\":\"double\"}", setCount.getAsJsonArray("conditions").get(0).getAsJsonObject().get("properties").toString());
    }

    /** The block state the block's item drops from, as JSON; {} when it drops from every state. */
    private static String dropCondition(String block) throws IOException {
        JsonObject entry = entry(block);
        assertEquals(MOD + ":" + block, entry.get("name").getAsString());
        JsonArray conditions = entry.getAsJsonArray("conditions");
        // With no conditions array this returns {}. Otherwise only the first condition's
        // properties are read, which hold the block state the drop needs.
        return conditions == null ? "{}" : conditions.get(0).getAsJsonObject().get("properties").toString();
    }

    private static JsonObject entry(String block) throws IOException {
        JsonObject table = read("data/" + MOD + "/loot_table/blocks/" + block + ".json");
        assertEquals("minecraft:block", table.get("type").getAsString());
        JsonArray pools = table.getAsJsonArray("pools");
        assertEquals(1, pools.size());
        // Each table must have exactly one pool, and only the first entry of that pool is
        // returned.
        return pools.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
    }

    /** The "model" object of an item's definition. */
    private static JsonObject model(String item) throws IOException {
        return read("assets/" + MOD + "/items/" + item + ".json").getAsJsonObject("model");
    }

    private static JsonObject read(String file) throws IOException {
        // Paths are relative to the job's output folder; a missing file fails with the IOException
        // from readString.
        return JsonParser.parseString(Files.readString(out.resolve(file))).getAsJsonObject();
    }
}
