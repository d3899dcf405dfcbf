// Stand-in for the game's TagLoader: reads item tags from data/<namespace>/tags/item/<path>.json on the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class TagLoader {
    private static final Map<Identifier, Set<Identifier>> ITEM_TAGS = new ConcurrentHashMap<>();

    private TagLoader() {}

    public static boolean contains(TagKey<Item> tag, Item item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return id != null && itemTag(tag.location()).contains(id);
    }

    /** The ids of the items in a tag, with the tags it names resolved; a tag without a file is empty. */
    public static Set<Identifier> itemTag(Identifier tag) {
        Set<Identifier> cached = ITEM_TAGS.get(tag);
        if (cached != null) return cached;
        Set<Identifier> items = new HashSet<>();
        String path = "data/" + tag.getNamespace() + "/tags/item/" + tag.getPath() + ".json";
        try (InputStream in = TagLoader.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    if (entry.startsWith("#")) items.addAll(itemTag(Identifier.parse(entry.substring(1))));
                    else items.add(Identifier.parse(entry));
                }
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Couldn't read tag " + tag, exception);
        }
        Set<Identifier> result = Set.copyOf(items);
        ITEM_TAGS.put(tag, result);
        return result;
    }
}
