/*
 * Defines the item tag key all_materials_allowed:tool_handles, and data packs supply the items in
 * that tag.
 */
package org.example.andrew.locking_in;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static final TagKey<Item> TOOL_HANDLES = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("all_materials_allowed", "tool_handles")
    );
}
