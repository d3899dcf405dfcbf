/*
 * Round-trips each custom recipe serializer, both through its JSON codec and through its network
 * stream codec, and checks that nothing is lost either way. It then checks one field default: a
 * tool recipe without a category decodes as equipment. It also checks that decoding fails with
 * IllegalArgumentException when a single-material recipe lacks a category or a two-material recipe
 * lacks its recipe_type.
 */
package org.example.andrew.locking_in.recipe;

import static org.example.andrew.locking_in.recipe.Crafting.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.junit.jupiter.api.Test;

class RecipeCodecsTest {
    @Test
    void eachSerializerReadsAndWritesItsRecipe() {
        // The hoe text has no category while the sword gives 'misc'. For the equality below to
        // hold, an omitted default must come back omitted and any other value must be written out.
        for (String text : List.of(
                "{'type': 'all_materials_allowed:crazy_tool', 'tool_type': 'hoe'}",
                "{'type': 'all_materials_allowed:crazy_tool', 'tool_type': 'sword', 'category': 'misc'}",
                "{'type': 'all_materials_allowed:crazy_single_material', 'recipe_type': 'door', 'category': 'building'}",
                "{'type': 'all_materials_allowed:crazy_two_material', 'recipe_type': 'bow', 'category': 'equipment'}",
                "{'type': 'all_materials_allowed:bed_thing', 'category': 'redstone'}")) {
            JsonObject json = json(text);
            CraftingRecipe recipe = (CraftingRecipe) RecipeManager.fromJson(json);
            @SuppressWarnings("unchecked")
            RecipeSerializer<CraftingRecipe> serializer = (RecipeSerializer<CraftingRecipe>) recipe.getSerializer();
            // The codec writes the recipe's own fields but no type key, so the type is copied back
            // from the input before comparing.
            JsonObject written = serializer.codec().encode(recipe);
            written.addProperty("type", json.get("type").getAsString());
            assertEquals(json, written);

            // Encoding and then decoding through the buffer must consume every byte it wrote; any
            // left over means the two sides of the stream codec disagree.
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            serializer.streamCodec().encode(buffer, recipe);
            CraftingRecipe received = serializer.streamCodec().decode(buffer);
            assertEquals(0, buffer.readableBytes());
            // Drops the type added above, so the comparison is with the received recipe's plain
            // codec output.
            written.remove("type");
            assertEquals(written, serializer.codec().encode(received));
        }

        CraftingRecipe tool = (CraftingRecipe) RecipeManager.fromJson(json("{'type': 'all_materials_allowed:crazy_tool', 'tool_type': 'axe'}"));
        assertEquals(CraftingBookCategory.EQUIPMENT, tool.category());
        // Category is required for a single-material recipe, unlike for a tool, so its absence
        // throws.
        assertThrows(IllegalArgumentException.class, () -> RecipeManager.fromJson(
                json("{'type': 'all_materials_allowed:crazy_single_material', 'recipe_type': 'bucket'}")));
        // A two-material recipe without recipe_type cannot be decoded.
        assertThrows(IllegalArgumentException.class, () -> RecipeManager.fromJson(
                json("{'type': 'all_materials_allowed:crazy_two_material', 'category': 'misc'}")));
    }
}
