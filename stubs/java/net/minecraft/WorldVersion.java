// Stand-in for the game's WorldVersion: a game version's pack formats.
package net.minecraft;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackFormat;

public record WorldVersion(PackFormat resourcePackVersion, PackFormat datapackVersion) {
    public PackFormat packVersion(PackType type) {
        return type == PackType.CLIENT_RESOURCES ? resourcePackVersion : datapackVersion;
    }
}
