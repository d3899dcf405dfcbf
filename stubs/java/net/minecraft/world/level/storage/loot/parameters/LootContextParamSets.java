// Stand-in for the game's LootContextParamSets: the loot contexts by id; a table's "type" is its context's id.
package net.minecraft.world.level.storage.loot.parameters;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final BiMap<Identifier, ContextKeySet> REGISTRY = HashBiMap.create();
    /**
     * Only block here; the game registers many.
     */
    public static final ContextKeySet BLOCK = register("block");

    private LootContextParamSets() {}

    private static ContextKeySet register(String name) {
        ContextKeySet set = new ContextKeySet();
        REGISTRY.put(Identifier.withDefaultNamespace(name), set);
        return set;
    }
}
