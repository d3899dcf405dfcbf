// Stand-in for the game's TagLoader: reads tags from data/<namespace>/tags/<registry>/<path>.json on the classpath.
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

import net.minecraft.resources.Identifier;

public final class TagLoader {
    private static final Map<TagKey<?>, Set<Identifier>> TAGS = new ConcurrentHashMap<>();

    private TagLoader() {}

    /** Whether the entry with this id (an item's, a block's) is in the tag. */
    public static boolean contains(TagKey<?> tag, Identifier id) {
        return id != null && entries(tag).contains(id);
    }

    /** The ids in a tag, with the tags it names resolved; a tag without a file is empty. */
    private static <T> Set<Identifier> entries(TagKey<T> tag) {
        Set<Identifier> cached = TAGS.get(tag);
        if (cached != null) return cached;
        Set<Identifier> ids = new HashSet<>();
        String path = "data/" + tag.location().getNamespace() + "/tags/" + tag.registry().identifier().getPath() + "/" + tag.location().getPath() + ".json";
        try (InputStream in = TagLoader.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    // A named tag with no file adds nothing here; the game fails a tag that refers
                    // to a missing one.
                    if (entry.startsWith("#")) ids.addAll(entries(TagKey.create(tag.registry(), Identifier.parse(entry.substring(1)))));
                    else ids.add(Identifier.parse(entry));
                }
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Couldn't read tag " + tag, exception);
        }
        Set<Identifier> result = Set.copyOf(ids);
        TAGS.put(tag, result);
        return result;
    }
}
