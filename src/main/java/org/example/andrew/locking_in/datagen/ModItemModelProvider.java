/*
 * Generates the client item model files and item model definitions for every item in the mod's
 * "all_materials_allowed" namespace during data generation. Fixed items get flat models from stock
 * templates. The nested CRAZY_TOOLS, CRAZY_ITEMS and CRAZY_ITEMS_2MAT maps are walked to build a
 * model for each material combination. Each model's texture path is built from the same
 * underscore-joined id that the language provider turns into a display name. Bow-type two-material
 * items are the exception, and get the four-model pull animation from generateBowModel.
 */
package org.example.andrew.locking_in.datagen;

import java.util.stream.Stream;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.properties.numeric.UseDuration;
import net.minecraft.core.Holder;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.example.andrew.locking_in.ModItems;

public class ModItemModelProvider extends ModelProvider {
    public ModItemModelProvider(PackOutput output) {
        // The namespace passed here must match the one hard-coded in the texture identifiers
        // below, or models and textures would resolve under different namespaces.
        super(output, "all_materials_allowed");
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // The handheld template gives the shovel the held-tool pose, while the armor and other
        // fixed items use the plain flat template.
        itemModels.generateFlatItem(ModItems.TNT_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.ROTTEN_FLESH_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.ROTTEN_FLESH_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.ROTTEN_FLESH_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.ROTTEN_FLESH_BOOTS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.WITHER_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.BED_THING.get(), ModelTemplates.FLAT_ITEM);

        // No template model is generated for the torch here; its item definition only points at
        // the item's own model location.
        itemModels.declareCustomModelItem(ModItems.TIKI_TORCH.get());

        for (var toolEntry : ModItems.CRAZY_TOOLS.entrySet()) {
            String toolType = toolEntry.getKey();
            for (var headEntry : toolEntry.getValue().entrySet()) {
                String headMat = headEntry.getKey();
                for (var handleEntry : headEntry.getValue().entrySet()) {
                    // The id is head, handle, then tool type, so head "iron", handle "gold" and
                    // tool "pickaxe" give "iron_gold_pickaxe" and the texture
                    // all_materials_allowed:item/iron_gold_pickaxe.
                    String id = headMat + "_" + handleEntry.getKey() + "_" + toolType;
                    Item item = handleEntry.getValue().get();
                    Identifier texId = Identifier.fromNamespaceAndPath("all_materials_allowed", "item/" + id);
                    // The model file is written at the item's own model location with layer0 set
                    // to the texture, and its identifier is then used for the item definition on
                    // the next step.
                    Identifier modelId = ModelTemplates.FLAT_HANDHELD_ITEM.create(
                            ModelLocationUtils.getModelLocation(item), TextureMapping.layer0(texId), itemModels.modelOutput);
                    itemModels.itemModelOutput.accept(item, ItemModelUtils.plainModel(modelId));
                }
            }
        }

        for (ModItems.CrazyItemType type : ModItems.CRAZY_ITEM_TYPES) {
            // Only single-material types without a block pass this check, and CRAZY_ITEMS must
            // hold an entry for each such type name, since a null map here would throw.
            if (type.twoMaterial() || type.hasBlock()) continue;
            for (var matEntry : ModItems.CRAZY_ITEMS.get(type.name()).entrySet()) {
                String id = matEntry.getKey() + "_" + type.name();
                Item item = matEntry.getValue().get();
                Identifier texId = Identifier.fromNamespaceAndPath("all_materials_allowed", "item/" + id);
                Identifier modelId = ModelTemplates.FLAT_ITEM.create(
                        ModelLocationUtils.getModelLocation(item), TextureMapping.layer0(texId), itemModels.modelOutput);
                itemModels.itemModelOutput.accept(item, ItemModelUtils.plainModel(modelId));
            }
        }

        for (ModItems.CrazyItemType type : ModItems.CRAZY_ITEM_TYPES) {
            // This pass takes the complementary set: two-material types without a block, looked up
            // in CRAZY_ITEMS_2MAT by type name.
            if (!type.twoMaterial() || type.hasBlock()) continue;
            for (var primaryEntry : ModItems.CRAZY_ITEMS_2MAT.get(type.name()).entrySet()) {
                String mat = primaryEntry.getKey();
                for (var secondaryEntry : primaryEntry.getValue().entrySet()) {
                    String id = mat + "_" + secondaryEntry.getKey() + "_" + type.name();
                    Item item = secondaryEntry.getValue().get();
                    // On the bow branch the built id is not used; the bow models take their
                    // textures from the item's own registry name plus suffixes.
                    if (type.name().equals("bow")) {
                        generateBowModel(itemModels, item);
                    } else {
                        Identifier texId = Identifier.fromNamespaceAndPath("all_materials_allowed", "item/" + id);
                        Identifier modelId = ModelTemplates.FLAT_ITEM.create(
                                ModelLocationUtils.getModelLocation(item), TextureMapping.layer0(texId), itemModels.modelOutput);
                        itemModels.itemModelOutput.accept(item, ItemModelUtils.plainModel(modelId));
                    }
                }
            }
        }
    }

    @Override
    protected Stream<? extends Holder<Block>> getKnownBlocks() {
        // An empty stream means no block is expected to receive a generated block state from this
        // provider.
        return Stream.empty();
    }

    /**
     * Four models are built from the bow template: the idle one and three pull stages whose model
     * and texture names carry the suffixes "_pulling_0" to "_pulling_2".
     */
    private static void generateBowModel(ItemModelGenerators itemModels, Item item) {
        ItemModel.Unbaked base = ItemModelUtils.plainModel(
                itemModels.createFlatItemModel(item, ModelTemplates.BOW));
        ItemModel.Unbaked pulling0 = ItemModelUtils.plainModel(
                itemModels.createFlatItemModel(item, "_pulling_0", ModelTemplates.BOW));
        ItemModel.Unbaked pulling1 = ItemModelUtils.plainModel(
                itemModels.createFlatItemModel(item, "_pulling_1", ModelTemplates.BOW));
        ItemModel.Unbaked pulling2 = ItemModelUtils.plainModel(
                itemModels.createFlatItemModel(item, "_pulling_2", ModelTemplates.BOW));
        // While the item is in use, the elapsed use ticks are scaled by 0.05, so 13 ticks give
        // 0.65 and select pulling1, 18 ticks give 0.9 and select pulling2, and anything below 0.65
        // falls back to pulling0; when not in use the base model shows.
        itemModels.itemModelOutput.accept(item,
                ItemModelUtils.conditional(ItemModelUtils.isUsingItem(),
                        ItemModelUtils.rangeSelect(new UseDuration(false), 0.05F, pulling0,
                                ItemModelUtils.override(pulling1, 0.65F),
                                ItemModelUtils.override(pulling2, 0.9F)),
                        base));
    }
}
