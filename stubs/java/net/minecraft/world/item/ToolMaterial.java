// Stand-in for the game's ToolMaterial.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.level.block.Block;

/**
 * Tool materials; unlike the game, applyCommonProperties ignores repairItems, so tools get no
 * repairable component.
 */
public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed,
                           float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    public static final ToolMaterial IRON = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F, 14, ItemTags.IRON_TOOL_MATERIALS);

    /** What every tool made of this material carries: its durability and enchantability. */
    Item.Properties applyCommonProperties(Item.Properties properties) {
        return properties.durability(durability).component(DataComponents.ENCHANTABLE, new Enchantable(enchantmentValue));
    }
}
