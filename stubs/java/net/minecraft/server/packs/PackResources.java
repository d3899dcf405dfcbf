// Stand-in for the game's PackResources: the files of an opened pack.
package net.minecraft.server.packs;

import java.io.InputStream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {
    /** A file at the pack's root such as pack.mcmeta, or null when there is none. */
    IoSupplier<InputStream> getRootResource(String... elements);

    /** The file of a resource under assets/ or data/, or null when there is none. */
    IoSupplier<InputStream> getResource(PackType type, Identifier location);

    @Override void close();
}
