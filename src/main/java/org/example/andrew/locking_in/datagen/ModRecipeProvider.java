/*
 * Generates the mod's crafting recipe JSON during data generation. The outer runner receives the
 * pack output and a future registry lookup. Once that lookup is ready, it creates the nested
 * Recipes provider, whose buildRecipes writes every recipe through the shared RecipeOutput. Fixed
 * recipes go through ShapedRecipeBuilder, with unlock advancements and hidden toasts. The bed
 * recipe, the generated tool recipes and the single- and two-material recipes are custom Recipe
 * objects passed straight to the output. Every key except the bread override sits in the
 * all_materials_allowed namespace, built by id.
 */
package org.example.andrew.locking_in.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.criterion.RecipeUnlockedTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

import org.example.andrew.locking_in.ModItems;
import org.example.andrew.locking_in.ModTags;
import org.example.andrew.locking_in.recipe.BedThingRecipe;
import org.example.andrew.locking_in.recipe.CrazySingleMaterialRecipe;
import org.example.andrew.locking_in.recipe.CrazyToolRecipe;
import org.example.andrew.locking_in.recipe.CrazyTwoMaterialRecipe;

public class ModRecipeProvider extends RecipeProvider.Runner {

    /**
     * The registry future is held by the Runner base, which waits for it before calling
     * createRecipeProvider, so recipe code can rely on the item lookup being ready.
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput recipeOutput) {
        // A fresh Recipes instance is made per run, bound to the lookup and output that run
        // supplies; all recipe writing happens in its buildRecipes.
        return new Recipes(registries, recipeOutput);
    }

    @Override
    public String getName() {
        // Name the data generator shows for this provider in its log and cache records.
        return "Locking In Recipes";
    }

    // =====================================================================
    //  Recipe implementations
    // =====================================================================

    private static class Recipes extends RecipeProvider {

        /**
         * Both arguments go to RecipeProvider, which exposes them as the items lookup and the
         * output field that every helper below uses.
         */
        Recipes(HolderLookup.Provider registries, RecipeOutput output) {
            super(registries, output);
        }

        @Override
        protected void buildRecipes() {
            // The order of these calls only sets the order in which recipes are emitted. Each
            // recipe uses its own key, and keys must stay distinct because the vanilla runner
            // rejects a repeated recipe key.
            tntShovel();
            verticalBread();
            rottenFleshArmor();
            tikiTorch();
            witherEgg();

            // The bed recipe is a custom Recipe object rather than builder output, so bedThing
            // assembles its own unlock advancement.
            bedThing();

            // Vanilla tool handle combos
            vanillaCrazyHandleTools();

            // Generic recipes for the generated material items
            crazyTools();
            // Each generated family loops over a static template list and emits one custom recipe
            // per entry, keyed generated_<name>.
            crazySingleMatShapes();
            crazyTwoMatShapes();
        }

        // ==============================================================
        //  Fixed shaped recipes
        // ==============================================================

        private void tntShovel() {
            // A one-column pattern of TNT over two sticks, which matches in any grid column;
            // having TNT unlocks it, and quiet hides the unlock toast.
            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.TOOLS, ModItems.TNT_SHOVEL.get()))
                    .pattern("T")
                    .pattern("S")
                    .pattern("S")
                    .define('T', Items.TNT)
                    .define('S', Items.STICK)
                    .unlockedBy("has_tnt", has(Items.TNT))
                    .save(output, id("tnt_shovel"));
        }

        // Replaces the vanilla bread recipe with a vertical layout
        private void verticalBread() {
            // Saving under minecraft:bread instead of through id() gives the recipe the vanilla
            // key, so the generated file takes the place of the vanilla bread recipe; three wheat
            // stacked vertically make one bread.
            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.FOOD, Items.BREAD))
                    .pattern("W")
                    .pattern("W")
                    .pattern("W")
                    .define('W', Items.WHEAT)
                    .unlockedBy("has_wheat", has(Items.WHEAT))
                    .save(output, ResourceKey.create(Registries.RECIPE,
                            Identifier.fromNamespaceAndPath("minecraft", "bread")));
        }

        private void rottenFleshArmor() {
            // The four armor pieces share one ingredient and one unlock criterion and use the
            // vanilla armor shapes with R as rotten flesh: 5 for the helmet, 8 for the chestplate,
            // 7 for the leggings and 4 for the boots.
            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.COMBAT, ModItems.ROTTEN_FLESH_HELMET.get()))
                    .pattern("RRR")
                    .pattern("R R")
                    .define('R', Items.ROTTEN_FLESH)
                    .unlockedBy("has_rotten_flesh", has(Items.ROTTEN_FLESH))
                    .save(output, id("rotten_flesh_helmet"));

            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.COMBAT, ModItems.ROTTEN_FLESH_CHESTPLATE.get()))
                    .pattern("R R")
                    .pattern("RRR")
                    .pattern("RRR")
                    .define('R', Items.ROTTEN_FLESH)
                    .unlockedBy("has_rotten_flesh", has(Items.ROTTEN_FLESH))
                    .save(output, id("rotten_flesh_chestplate"));

            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.COMBAT, ModItems.ROTTEN_FLESH_LEGGINGS.get()))
                    .pattern("RRR")
                    .pattern("R R")
                    .pattern("R R")
                    .define('R', Items.ROTTEN_FLESH)
                    .unlockedBy("has_rotten_flesh", has(Items.ROTTEN_FLESH))
                    .save(output, id("rotten_flesh_leggings"));

            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.COMBAT, ModItems.ROTTEN_FLESH_BOOTS.get()))
                    .pattern("R R")
                    .pattern("R R")
                    .define('R', Items.ROTTEN_FLESH)
                    .unlockedBy("has_rotten_flesh", has(Items.ROTTEN_FLESH))
                    .save(output, id("rotten_flesh_boots"));
        }

        private void tikiTorch() {
            // The trailing 2 is the result count, so one coal over two sticks yields two tiki
            // torches.
            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.DECORATIONS, ModItems.TIKI_TORCH.get(), 2))
                    .pattern("C")
                    .pattern("S")
                    .pattern("S")
                    .define('C', Items.COAL)
                    .define('S', Items.STICK)
                    .unlockedBy("has_coal", has(Items.COAL))
                    .save(output, id("tiki_torch"));
        }

        private void witherEgg() {
            // Three wither skeleton skulls sit over a T of four soul sand; the spaces in the
            // bottom row must stay empty for the pattern to match.
            quiet(ShapedRecipeBuilder.shaped(items, RecipeCategory.MISC, ModItems.WITHER_EGG.get()))
                    .pattern("HHH")
                    .pattern("SSS")
                    .pattern(" S ")
                    .define('H', Items.WITHER_SKELETON_SKULL)
                    .define('S', Items.SOUL_SAND)
                    .unlockedBy("has_wither_skeleton_skull", has(Items.WITHER_SKELETON_SKULL))
                    .save(output, id("wither_egg"));
        }

        private void bedThing() {
            // The key is computed once because the recipe, the advancement criterion and the
            // reward must all name the same recipe.
            ResourceKey<Recipe<?>> id = id("bed_thing");
            // This mirrors what the builders produce. With the OR strategy, either already knowing
            // the recipe or holding any item in the BEDS tag unlocks it, and the reward grants the
            // recipe.
            var advBuilder = this.output.advancement()
                    .addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(id))
                    .addCriterion("has_bed", has(ItemTags.BEDS))
                    .rewards(AdvancementRewards.Builder.recipe(id))
                    .requirements(AdvancementRequirements.Strategy.OR);
            // The advancement id gets the recipes/misc/ path prefix, so the recipe
            // all_materials_allowed:bed_thing is unlocked by the advancement
            // all_materials_allowed:recipes/misc/bed_thing.
            this.output.accept(id,
                    new BedThingRecipe(CraftingBookCategory.MISC),
                    advBuilder.build(id.identifier().withPrefix("recipes/misc/")));
        }

        // ==============================================================
        //  Vanilla tools crafted with any tool handle
        // ==============================================================

        private void vanillaCrazyHandleTools() {
            // Wood tier
            anyHandleTool(RecipeCategory.TOOLS, Items.WOODEN_PICKAXE, ItemTags.PLANKS, "MMM", " H ", " H ", "wooden_pickaxe_any_handle");
            // Each call pairs a vanilla tool with its head material and the vanilla pattern, but
            // the handle slot H accepts anything in TOOL_HANDLES. The _any_handle keys sit beside
            // the vanilla recipes rather than replacing them. The wood tier uses the PLANKS tag
            // overload; the other tiers use a single item.
            anyHandleTool(RecipeCategory.TOOLS, Items.WOODEN_SHOVEL, ItemTags.PLANKS, " M ", " H ", " H ", "wooden_shovel_any_handle");
            anyHandleTool(RecipeCategory.COMBAT, Items.WOODEN_SWORD, ItemTags.PLANKS, " M ", " M ", " H ", "wooden_sword_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.WOODEN_AXE, ItemTags.PLANKS, "MM ", "MH ", " H ", "wooden_axe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.WOODEN_HOE, ItemTags.PLANKS, "MM ", " H ", " H ", "wooden_hoe_any_handle");
            // Stone tier
            anyHandleTool(RecipeCategory.TOOLS, Items.STONE_PICKAXE, Items.COBBLESTONE, "MMM", " H ", " H ", "stone_pickaxe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.STONE_SHOVEL, Items.COBBLESTONE, " M ", " H ", " H ", "stone_shovel_any_handle");
            anyHandleTool(RecipeCategory.COMBAT, Items.STONE_SWORD, Items.COBBLESTONE, " M ", " M ", " H ", "stone_sword_any_handle");
            // The axe pattern puts the blade on the left; shaped recipes also match the mirrored
            // grid, so the right-handed layout works too.
            anyHandleTool(RecipeCategory.TOOLS, Items.STONE_AXE, Items.COBBLESTONE, "MM ", "MH ", " H ", "stone_axe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.STONE_HOE, Items.COBBLESTONE, "MM ", " H ", " H ", "stone_hoe_any_handle");
            // Iron tier
            anyHandleTool(RecipeCategory.TOOLS, Items.IRON_PICKAXE, Items.IRON_INGOT, "MMM", " H ", " H ", "iron_pickaxe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.IRON_SHOVEL, Items.IRON_INGOT, " M ", " H ", " H ", "iron_shovel_any_handle");
            anyHandleTool(RecipeCategory.COMBAT, Items.IRON_SWORD, Items.IRON_INGOT, " M ", " M ", " H ", "iron_sword_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.IRON_AXE, Items.IRON_INGOT, "MM ", "MH ", " H ", "iron_axe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.IRON_HOE, Items.IRON_INGOT, "MM ", " H ", " H ", "iron_hoe_any_handle");
            // Gold tier
            anyHandleTool(RecipeCategory.TOOLS, Items.GOLDEN_PICKAXE, Items.GOLD_INGOT, "MMM", " H ", " H ", "golden_pickaxe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.GOLDEN_SHOVEL, Items.GOLD_INGOT, " M ", " H ", " H ", "golden_shovel_any_handle");
            anyHandleTool(RecipeCategory.COMBAT, Items.GOLDEN_SWORD, Items.GOLD_INGOT, " M ", " M ", " H ", "golden_sword_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.GOLDEN_AXE, Items.GOLD_INGOT, "MM ", "MH ", " H ", "golden_axe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.GOLDEN_HOE, Items.GOLD_INGOT, "MM ", " H ", " H ", "golden_hoe_any_handle");
            // Diamond tier
            anyHandleTool(RecipeCategory.TOOLS, Items.DIAMOND_PICKAXE, Items.DIAMOND, "MMM", " H ", " H ", "diamond_pickaxe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.DIAMOND_SHOVEL, Items.DIAMOND, " M ", " H ", " H ", "diamond_shovel_any_handle");
            anyHandleTool(RecipeCategory.COMBAT, Items.DIAMOND_SWORD, Items.DIAMOND, " M ", " M ", " H ", "diamond_sword_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.DIAMOND_AXE, Items.DIAMOND, "MM ", "MH ", " H ", "diamond_axe_any_handle");
            anyHandleTool(RecipeCategory.TOOLS, Items.DIAMOND_HOE, Items.DIAMOND, "MM ", " H ", " H ", "diamond_hoe_any_handle");
        }

        // ==============================================================
        //  Generic tool recipe helpers (ShapedRecipeBuilder)
        // ==============================================================

        private void anyHandleTool(RecipeCategory cat, ItemLike result,
                ItemLike head,
                String r1, String r2, String r3, String recipeId) {
            // Item-head form: M is the single head item and H is the handle tag, and the recipe
            // unlocks once the player has the head item. The rows are passed through as given, and
            // the shaped builder requires all three to have the same width.
            quiet(ShapedRecipeBuilder.shaped(items, cat, result))
                    .pattern(r1).pattern(r2).pattern(r3)
                    .define('M', head)
                    .define('H', ModTags.TOOL_HANDLES)
                    .unlockedBy("has_material", has(head))
                    .save(output, id(recipeId));
        }
        /**
         * Tag-head overload with the same shape, except that any item in headTag fills M and
         * holding any of them unlocks the recipe; the wooden tier uses it with PLANKS.
         */
        private void anyHandleTool(RecipeCategory cat, ItemLike result,
                TagKey<Item> headTag,
                String r1, String r2, String r3, String recipeId) {
            quiet(ShapedRecipeBuilder.shaped(items, cat, result))
                    .pattern(r1).pattern(r2).pattern(r3)
                    .define('M', headTag)
                    .define('H', ModTags.TOOL_HANDLES)
                    .unlockedBy("has_material", has(headTag))
                    .save(output, id(recipeId));
        }

        /**
         * Per-tool row layouts, with M for the head and H for the handle, in the same shapes as
         * the vanilla-tier calls above.
         */
        private record ToolTemplate(String toolType, RecipeCategory cat,
                String r1, String r2, String r3) {}

        private static final List<ToolTemplate> TOOL_TEMPLATES = List.of(
                new ToolTemplate("pickaxe", RecipeCategory.TOOLS, "MMM", " H ", " H "),
                new ToolTemplate("shovel", RecipeCategory.TOOLS, " M ", " H ", " H "),
                new ToolTemplate("sword", RecipeCategory.COMBAT, " M ", " M ", " H "),
                new ToolTemplate("axe", RecipeCategory.TOOLS, "MM ", "MH ", " H "),
                new ToolTemplate("hoe", RecipeCategory.TOOLS, "MM ", " H ", " H ")
        );

        private void crazyTools() {
            for (ToolTemplate t : TOOL_TEMPLATES) {
                // One CrazyToolRecipe is made per template, keyed generated_pickaxe,
                // generated_shovel and so on. Only the tool type name reaches the recipe, the book
                // category is fixed at EQUIPMENT, and passing null supplies no unlock advancement.
                output.accept(id("generated_" + t.toolType()),
                        new CrazyToolRecipe(t.toolType(),
                                CraftingBookCategory.EQUIPMENT), null);
            }
        }

        // ==============================================================
        //  Single-material generated recipe registrar
        // ==============================================================

        private record SingleMatTemplate(String typeName, RecipeCategory cat,
                int count, String[] rows) {}

        /**
         * Each entry gives a type name, a recipe category, a result count and the pattern rows.
         * The shapes range from a single row ("MMM" for wood_slab) to three rows, and from one to
         * three columns wide.
         */
        private static final List<SingleMatTemplate> SINGLE_MAT_TEMPLATES = List.of(
                new SingleMatTemplate("bucket", RecipeCategory.MISC, 1, new String[]{"M M", " M "}),
                new SingleMatTemplate("bowl", RecipeCategory.MISC, 4, new String[]{"M M", " M "}),
                new SingleMatTemplate("boat", RecipeCategory.TRANSPORTATION, 1, new String[]{"M M", "MMM"}),
                new SingleMatTemplate("minecart", RecipeCategory.MISC, 1, new String[]{"M M", "MMM"}),
                new SingleMatTemplate("door", RecipeCategory.BUILDING_BLOCKS, 3, new String[]{"MM", "MM", "MM"}),
                new SingleMatTemplate("wood_slab", RecipeCategory.BUILDING_BLOCKS, 6, new String[]{"MMM"}),
                new SingleMatTemplate("pressure_plate", RecipeCategory.REDSTONE, 1, new String[]{"MM"}),
                new SingleMatTemplate("arrow", RecipeCategory.COMBAT, 4, new String[]{" M ", " M ", " M "}),
                new SingleMatTemplate("shears", RecipeCategory.TOOLS, 1, new String[]{" M", "M "}),
                new SingleMatTemplate("gold_block", RecipeCategory.BUILDING_BLOCKS, 1, new String[]{"MMM", "MMM", "MMM"}),
                new SingleMatTemplate("stick_item", RecipeCategory.MISC, 4, new String[]{"M", "M"}),
                // Armor pieces
                new SingleMatTemplate("helmet", RecipeCategory.COMBAT, 1, new String[]{"MMM", "M M"}),
                new SingleMatTemplate("chestplate", RecipeCategory.COMBAT, 1, new String[]{"M M", "MMM", "MMM"}),
                new SingleMatTemplate("leggings", RecipeCategory.COMBAT, 1, new String[]{"MMM", "M M", "M M"}),
                new SingleMatTemplate("boots", RecipeCategory.COMBAT, 1, new String[]{"M M", "M M"}),
                new SingleMatTemplate("trapdoor", RecipeCategory.BUILDING_BLOCKS, 2, new String[]{"MMM", "MMM"}),
                new SingleMatTemplate("iron_bars", RecipeCategory.DECORATIONS, 16, new String[]{"MMM", "MMM"}),
                new SingleMatTemplate("crafting_table", RecipeCategory.MISC, 1, new String[]{"MM", "MM"}),
                new SingleMatTemplate("wool_block", RecipeCategory.BUILDING_BLOCKS, 1, new String[]{"MM", "MM"}),
                new SingleMatTemplate("nether_bricks", RecipeCategory.BUILDING_BLOCKS, 1, new String[]{"MM", "MM"}),
                new SingleMatTemplate("glowstone_block", RecipeCategory.BUILDING_BLOCKS, 1, new String[]{"MM", "MM"})
        );

        private void crazySingleMatShapes() {
            for (SingleMatTemplate t : SINGLE_MAT_TEMPLATES) {
                // Only typeName and the book category mapped from cat reach
                // CrazySingleMaterialRecipe. For example, boat is TRANSPORTATION, which maps to
                // MISC, and door is BUILDING_BLOCKS, which maps to BUILDING.
                output.accept(id("generated_" + t.typeName()),
                        new CrazySingleMaterialRecipe(t.typeName(), determineBookCategory(t.cat())), null);
            }
        }

        // ==============================================================
        //  2-material generated recipe registrar
        // ==============================================================

        private record TwoMatTemplate(String typeName, RecipeCategory cat,
                int count, boolean shapeless, String[] rows) {
            /**
             * Shaped shorthand: shapeless defaults to false.
             */
            TwoMatTemplate(String typeName, RecipeCategory cat, int count, String[] rows) {
                this(typeName, cat, count, false, rows);
            }
            /**
             * Shapeless shorthand: count 1 and an empty rows array, since a shapeless recipe has
             * no layout.
             */
            TwoMatTemplate(String typeName, RecipeCategory cat) {
                this(typeName, cat, 1, true, new String[0]);
            }
        }

        /**
         * Shaped entries use M and H for the two materials; flint_steel and eye_of_ender use the
         * two-argument form and so are marked shapeless.
         */
        private static final List<TwoMatTemplate> TWO_MAT_TEMPLATES = List.of(
                new TwoMatTemplate("bed", RecipeCategory.MISC, 1, new String[]{"MMM", "HHH"}),
                new TwoMatTemplate("respawn_anchor", RecipeCategory.MISC, 1, new String[]{"MMM", "HHH", "MMM"}),
                new TwoMatTemplate("bow", RecipeCategory.COMBAT, 1, new String[]{" HM", "H M", " HM"}),
                new TwoMatTemplate("fishing_rod", RecipeCategory.TOOLS, 1, new String[]{"  M", " MH", "M H"}),
                new TwoMatTemplate("coarse_dirt", RecipeCategory.MISC, 4, new String[]{"MH", "HM"}),
                new TwoMatTemplate("shield", RecipeCategory.COMBAT, 1, new String[]{"MHM", "MMM", " M "}),
                new TwoMatTemplate("golden_carrot", RecipeCategory.FOOD, 1, new String[]{"MMM", "MHM", "MMM"}),
                new TwoMatTemplate("golden_apple", RecipeCategory.FOOD, 1, new String[]{"MMM", "MHM", "MMM"}),
                // Shapeless recipes
                new TwoMatTemplate("flint_steel", RecipeCategory.TOOLS),
                new TwoMatTemplate("eye_of_ender", RecipeCategory.MISC)
        );

        private void crazyTwoMatShapes() {
            for (TwoMatTemplate t : TWO_MAT_TEMPLATES) {
                // As in the single-material loop, each entry becomes generated_<typeName>, for
                // example generated_bow, whose COMBAT category maps to EQUIPMENT; no advancement
                // is supplied.
                output.accept(id("generated_" + t.typeName()),
                        new CrazyTwoMaterialRecipe(t.typeName(), determineBookCategory(t.cat())), null);
            }
        }

        // ==============================================================
        //  Helpers for ShapedRecipeBuilder
        // ==============================================================

        private void defineM(ShapedRecipeBuilder b, ModItems.CrazyMaterial mat) {
            // The material's tag is preferred when present, so any tagged item fills M; otherwise
            // its single head item is used, and the has_m unlock criterion follows the same
            // choice.
            if (mat.headTag() != null) {
                b.define('M', mat.headTag()).unlockedBy("has_m", has(mat.headTag()));
            } else {
                b.define('M', mat.headItem()).unlockedBy("has_m", has(mat.headItem()));
            }
        }

        private void defineH(ShapedRecipeBuilder b, ModItems.CrazyMaterial mat) {
            // Uses the same tag-first rule as defineM, reading the material's head tag and head
            // item, but binds the H key with its own has_h criterion.
            if (mat.headTag() != null) {
                b.define('H', mat.headTag()).unlockedBy("has_h", has(mat.headTag()));
            } else {
                b.define('H', mat.headItem()).unlockedBy("has_h", has(mat.headItem()));
            }
        }

        // ==============================================================
        //  Helper for ShapelessRecipeBuilder
        // ==============================================================

        private void addIngredient(ShapelessRecipeBuilder b, ModItems.CrazyMaterial mat) {
            // Adds one ingredient per call, using the tag first when the material has one; calling
            // it once per material builds up a shapeless ingredient list.
            if (mat.headTag() != null) {
                b.requires(mat.headTag());
            } else {
                b.requires(mat.headItem());
            }
        }

        // ==============================================================
        //  Recipe builder helpers
        // ==============================================================

        private ShapedRecipeBuilder quiet(ShapedRecipeBuilder builder) {
            // Turns off the toast shown when the recipe unlocks; every shaped builder in this
            // provider goes through this helper.
            return builder.showNotification(false);
        }

        private CraftingBookCategory determineBookCategory(RecipeCategory category) {
            // TOOLS and COMBAT go to the equipment tab, BUILDING_BLOCKS to building and REDSTONE
            // to redstone. Everything else, such as FOOD, TRANSPORTATION or DECORATIONS, falls to
            // MISC, so iron_bars (DECORATIONS) lands in MISC.
            return switch (category) {
                case TOOLS, COMBAT -> CraftingBookCategory.EQUIPMENT;
                case BUILDING_BLOCKS -> CraftingBookCategory.BUILDING;
                case REDSTONE -> CraftingBookCategory.REDSTONE;
                default -> CraftingBookCategory.MISC;
            };
        }

        private static ResourceKey<Recipe<?>> id(String name) {
            // Every custom key uses the all_materials_allowed namespace, so id("tnt_shovel") gives
            // all_materials_allowed:tnt_shovel; the method is static because it reads no instance
            // state.
            return ResourceKey.create(Registries.RECIPE,
                    Identifier.fromNamespaceAndPath("all_materials_allowed", name));
        }
    }
}
