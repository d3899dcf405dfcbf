/*
 * Declares the mod's four custom recipe serializers in a DeferredRegister under the
 * "all_materials_allowed" namespace. Each holder binds to its serializer only after
 * register(modEventBus) attaches the register to the mod event bus and the registry event fires.
 */
package org.example.andrew.locking_in;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.example.andrew.locking_in.recipe.BedThingRecipe;
import org.example.andrew.locking_in.recipe.CrazySingleMaterialRecipe;
import org.example.andrew.locking_in.recipe.CrazyToolRecipe;
import org.example.andrew.locking_in.recipe.CrazyTwoMaterialRecipe;

public final class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "all_materials_allowed");

    /**
     * Each registry name, such as "crazy_tool", becomes the recipe type id that data files refer
     * to with the namespace prefix.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CrazyToolRecipe>> CRAZY_TOOL =
            RECIPE_SERIALIZERS.register("crazy_tool", CrazyToolRecipe.Serializer::new);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CrazySingleMaterialRecipe>> CRAZY_SINGLE_MATERIAL =
            RECIPE_SERIALIZERS.register("crazy_single_material", CrazySingleMaterialRecipe.Serializer::new);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CrazyTwoMaterialRecipe>> CRAZY_TWO_MATERIAL =
            RECIPE_SERIALIZERS.register("crazy_two_material", CrazyTwoMaterialRecipe.Serializer::new);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BedThingRecipe>> BED_THING =
            RECIPE_SERIALIZERS.register("bed_thing", BedThingRecipe.Serializer::new);

    /**
     * A private constructor keeps the class from being instantiated, since it only holds static
     * registrations.
     */
    private ModRecipeSerializers() {
    }

    /**
     * This must run during mod setup, before registries are built, or the holders above stay
     * unbound.
     */
    public static void register(IEventBus modEventBus) {
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
