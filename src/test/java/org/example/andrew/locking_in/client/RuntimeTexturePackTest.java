/*
 * Tests the texture pack the client generates in the game directory at start. A copy whose stamp
 * file differs is rebuilt, cleared of stale files and registered as a required built-in pack on
 * top. A later start with the same stamp reuses the files as they are. A second test checks that
 * data pack discovery gets no pack from the mod.
 */
package org.example.andrew.locking_in.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonParser;

import launcher.ClientSteps;
import launcher.Launcher;
import net.minecraft.SharedConstants;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuntimeTexturePackTest {
    private static final List<String> TEXTURES = List.of("item/dirt_stick_pickaxe.png", "item/stick_string_bow_pulling_2.png",
            "block/dirt_door.png", "entity/boat/dirt.png", "entity/minecart/dirt.png", "entity/equipment/humanoid/rotten_flesh.png");

    private static IEventBus bus() { return Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out); }

    /** The client steps of a start in the given game directory (the mod itself loads once per JVM). */
    private static List<Pack> start(Path gameDir) {
        IEventBus bus = bus();
        // The game directory is process-wide, so the old one is saved and put back in the finally
        // block. Without that, later tests in the same JVM would resolve paths under this
        // temporary folder.
        Path previous = FMLPaths.GAMEDIR.get();
        FMLPaths.loadAbsolutePaths(gameDir);
        try {
            return ClientSteps.addPackFinders(bus, System.out);
        } finally {
            FMLPaths.loadAbsolutePaths(previous);
        }
    }

    @Test
    void anOutdatedPackIsRegeneratedAndRegisteredThenFoundAgainByStamp(@TempDir Path gameDir) throws IOException {
        // Seeds an outdated pack by hand: a texture file that is no longer expected and a stamp
        // that cannot match, so the start must treat the pack as stale.
        Path root = gameDir.resolve("generated_packs/all_materials_allowed_textures");
        Path textures = root.resolve("assets/all_materials_allowed/textures");
        Path stale = textures.resolve("item/removed_item.png");
        Files.createDirectories(stale.getParent());
        Files.writeString(stale, "old");
        Files.writeString(root.resolve(".stamp"), "older_version");

        Pack pack = start(gameDir).getFirst();
        assertEquals("all_materials_allowed_runtime_textures", pack.getId());
        assertEquals(PackSource.BUILT_IN, pack.location().source());
        assertEquals(Pack.Position.TOP, pack.getDefaultPosition());
        assertTrue(pack.isRequired());
        // The stale texture is gone, so regeneration leaves no files behind from the older pack.
        assertFalse(Files.exists(stale));
        // The written pack_format must equal the major client resource pack version of the running
        // game.
        assertEquals(SharedConstants.getCurrentVersion().packVersion(PackType.CLIENT_RESOURCES).major(),
                JsonParser.parseString(Files.readString(root.resolve("pack.mcmeta"))).getAsJsonObject()
                        .getAsJsonObject("pack").get("pack_format").getAsInt());
        String stamp = Files.readString(root.resolve(".stamp"));
        assertNotEquals("older_version", stamp);
        try (PackResources resources = pack.open()) {
            // Each listed texture, covering the item, block, boat, minecart and humanoid equipment
            // folders, must open through the pack and decode as an image. ImageIO.read returns
            // null when no reader recognises the bytes.
            for (String texture : TEXTURES) {
                try (InputStream in = resources.getResource(PackType.CLIENT_RESOURCES,
                        Identifier.fromNamespaceAndPath("all_materials_allowed", "textures/" + texture)).get()) {
                    assertNotNull(ImageIO.read(in), texture);
                }
            }
        }

        // Same stamp: the second start writes nothing, so a texture removed in between stays away.
        Files.delete(textures.resolve(TEXTURES.getFirst()));
        // The second start runs on the files left by the first, with one texture now deleted.
        List<Pack> again = start(gameDir);
        // The matching stamp still yields exactly one pack, with the same id as before.
        assertEquals(List.of(pack.getId()), again.stream().map(Pack::getId).toList());
        assertFalse(Files.exists(textures.resolve(TEXTURES.getFirst())));
        // The stamp file is unchanged, as is the deleted texture, so nothing was rewritten.
        assertEquals(stamp, Files.readString(root.resolve(".stamp")));
    }

    @Test
    void dataPackDiscoveryGetsNoPack() {
        List<RepositorySource> sources = new ArrayList<>();
        // The collector gathers any source the mod offers for server data packs. An empty list
        // means its listener ignores that pack type.
        bus().post(new AddPackFindersEvent(PackType.SERVER_DATA, sources::add));
        assertTrue(sources.isEmpty());
    }
}
