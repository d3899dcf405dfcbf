/*
 * Writes the display names for a single locale during data generation: the creative tab, the fixed
 * items, the tiki torch block, and one name for each generated material combination. Combination
 * names come from walking the same nested maps as the item model provider. Their snake_case keys
 * are turned into title-cased words, so each name lines up with the id its model was built from.
 */
package org.example.andrew.locking_in.datagen;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

import org.example.andrew.locking_in.ModBlocks;
import org.example.andrew.locking_in.ModItems;

public class ModLanguageProvider extends LanguageProvider {
    public ModLanguageProvider(PackOutput output, String modid, String locale) {
        super(output, modid, locale);
    }

    @Override
    protected void addTranslations() {
        add("itemGroup.all_materials_allowed", "All Materials Allowed");

        addItem(ModItems.TNT_SHOVEL, "TNT Shovel");
        addItem(ModItems.ROTTEN_FLESH_HELMET, "Rotten Flesh Helmet");
        addItem(ModItems.ROTTEN_FLESH_CHESTPLATE, "Rotten Flesh Chestplate");
        addItem(ModItems.ROTTEN_FLESH_LEGGINGS, "Rotten Flesh Leggings");
        addItem(ModItems.ROTTEN_FLESH_BOOTS, "Rotten Flesh Boots");
        // The display name here differs from the wither egg item's field name.
        addItem(ModItems.WITHER_EGG, "The Wither");
        addItem(ModItems.BED_THING, "Bed Thing");

        addBlock(ModBlocks.TIKI_TORCH, "Tiki Torch");

        // Generate crazy tool names
        for (var toolEntry : ModItems.CRAZY_TOOLS.entrySet()) {
            String toolTypeName = formatName(toolEntry.getKey());
            for (var headEntry : toolEntry.getValue().entrySet()) {
                String headName = formatName(headEntry.getKey());
                for (var handleEntry : headEntry.getValue().entrySet()) {
                    String handleName = formatName(handleEntry.getKey());
                    // Head "iron", handle "gold" and tool "pickaxe" produce "Iron and Gold Handle
                    // Pickaxe".
                    addItem(handleEntry.getValue(), headName + " and " + handleName + " Handle " + toolTypeName);
                }
            }
        }

        // Generate single-material crazy item names
        for (ModItems.CrazyItemType type : ModItems.CRAZY_ITEM_TYPES) {
            // Unlike the model pass, block-backed types are not skipped, so they also get names
            // here.
            if (type.twoMaterial()) continue;
            String typeName = formatTypeName(type.name());
            for (var matEntry : ModItems.CRAZY_ITEMS.get(type.name()).entrySet()) {
                String matName = formatName(matEntry.getKey());
                addItem(matEntry.getValue(), matName + " " + typeName);
            }
        }

        // Generate two-material crazy item names
        for (ModItems.CrazyItemType type : ModItems.CRAZY_ITEM_TYPES) {
            if (!type.twoMaterial()) continue;
            // Flint-and-steel items take no type word, so primary "iron" and secondary "gold" read
            // "Iron and Gold", whereas other types append their formatted name.
            String typeSuffix = type.name().equals("flint_steel") ? "" : " " + formatTypeName(type.name());
            for (var primaryEntry : ModItems.CRAZY_ITEMS_2MAT.get(type.name()).entrySet()) {
                String primaryName = formatName(primaryEntry.getKey());
                for (var secondaryEntry : primaryEntry.getValue().entrySet()) {
                    String secondaryName = formatName(secondaryEntry.getKey());
                    addItem(secondaryEntry.getValue(), primaryName + " and " + secondaryName + typeSuffix);
                }
            }
        }
    }

    /**
     * Splits on underscores and upper-cases the first character of each part, turning
     * "rotten_flesh" into "Rotten Flesh"; an empty part, from a doubled, leading or trailing
     * underscore, makes charAt(0) throw.
     */
    private static String formatName(String snakeCase) {
        return Arrays.stream(snakeCase.split("_"))
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1))
                .collect(Collectors.joining(" "));
    }

    /**
     * Some type names are shortened to one word, so a "wood_slab" type reads "Slab" after the
     * material name; any other type name is title-cased in full.
     */
    private static String formatTypeName(String typeName) {
        return switch (typeName) {
            case "wood_slab" -> "Slab";
            case "nether_bricks" -> "Bricks";
            case "gold_block" -> "Block";
            case "iron_bars" -> "Bars";
            case "stick_item" -> "Stick";
            default -> formatName(typeName);
        };
    }
}
