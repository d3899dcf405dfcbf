// Stand-in for the game's RecipeProvider: a mod's recipes, built once the registries are ready; its Runner writes them.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jspecify.annotations.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    /**
     * An empty anonymous getter, not taken from registries, whereas in the game this field is the
     * item lookup from registries.
     */
    protected final HolderGetter<Item> items = new HolderGetter<>() {};
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }

    protected abstract void buildRecipes();

    /** The criterion "the player's inventory has this item". */
    protected Criterion has(ItemLike item) { return inventoryTrigger(BuiltInRegistries.ITEM.getKey(item.asItem()).toString()); }

    /** The criterion "the player's inventory has an item of this tag". */
    protected Criterion has(TagKey<Item> tag) { return inventoryTrigger("#" + tag.location()); }

    private static Criterion inventoryTrigger(String items) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", items);
        JsonArray predicates = new JsonArray();
        predicates.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", predicates);
        return new Criterion("minecraft:inventory_changed", conditions);
    }

    /** Writes each recipe to recipe/&lt;path&gt;.json and its advancement to advancement/&lt;path&gt;.json. */
    public abstract static class Runner implements DataProvider {
        private static final Identifier ROOT_RECIPE_ADVANCEMENT = Identifier.withDefaultNamespace("recipes/root");

        private final PackOutput.PathProvider recipePathProvider;
        private final PackOutput.PathProvider advancementPathProvider;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            this.recipePathProvider = packOutput.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
            this.advancementPathProvider = packOutput.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        @Override
        public CompletableFuture<?> run(CachedOutput output) {
            return registries.thenCompose(lookup -> {
                Set<ResourceKey<Recipe<?>>> recipes = new HashSet<>();
                List<CompletableFuture<?>> writes = new ArrayList<>();
                createRecipeProvider(lookup, new RecipeOutput() {
                    @Override
                    public void accept(ResourceKey<Recipe<?>> key, Recipe<?> recipe, @Nullable AdvancementHolder advancement) {
                        if (!recipes.add(key)) throw new IllegalStateException("Duplicate recipe " + key.identifier());
                        writes.add(DataProvider.saveStable(output, recipeJson(recipe), recipePathProvider.json(key.identifier())));
                        if (advancement != null) {
                            writes.add(DataProvider.saveStable(output, advancementJson(advancement.value()), advancementPathProvider.json(advancement.id())));
                        }
                    }

                    @Override
                    public Advancement.Builder advancement() {
                        return Advancement.Builder.recipeAdvancement().parent(ROOT_RECIPE_ADVANCEMENT);
                    }
                }).buildRecipes();
                return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
            });
        }

        /** The recipe's serializer id as "type", then the fields its serializer's codec writes. */
        @SuppressWarnings("unchecked")
        private static JsonObject recipeJson(Recipe<?> recipe) {
            RecipeSerializer<Recipe<?>> serializer = (RecipeSerializer<Recipe<?>>) (RecipeSerializer<?>) recipe.getSerializer();
            JsonObject json = new JsonObject();
            json.addProperty("type", BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer).toString());
            serializer.codec().encode(recipe).entrySet().forEach(field -> json.add(field.getKey(), field.getValue()));
            return json;
        }

        private static JsonObject advancementJson(Advancement advancement) {
            JsonObject json = new JsonObject();
            if (advancement.parent() != null) json.addProperty("parent", advancement.parent().toString());
            JsonObject criteria = new JsonObject();
            advancement.criteria().forEach((name, criterion) -> {
                JsonObject entry = new JsonObject();
                entry.add("conditions", criterion.conditions());
                entry.addProperty("trigger", criterion.trigger());
                criteria.add(name, entry);
            });
            json.add("criteria", criteria);
            JsonArray requirements = new JsonArray();
            for (List<String> group : advancement.requirements().requirements()) {
                JsonArray names = new JsonArray();
                group.forEach(names::add);
                requirements.add(names);
            }
            json.add("requirements", requirements);
            if (advancement.rewards() != null) {
                JsonArray recipes = new JsonArray();
                advancement.rewards().recipes().forEach(recipe -> recipes.add(recipe.identifier().toString()));
                JsonObject rewards = new JsonObject();
                rewards.add("recipes", recipes);
                json.add("rewards", rewards);
            }
            return json;
        }
    }
}
