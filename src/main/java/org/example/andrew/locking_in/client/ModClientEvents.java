/*
 * Client event handlers that add a generated texture pack and register the custom boat and
 * minecart renderers. onAddPackFinders asks RuntimeTexturePackGenerator for a pack directory under
 * the game folder and wraps it as a built-in client resource pack. onRegisterRenderers binds each
 * custom entity type to its renderer constructor.
 */
package org.example.andrew.locking_in.client;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.example.andrew.locking_in.ModEntities;

public class ModClientEvents {

    /**
     * Registers the runtime-generated entity texture pack as a built-in client resource pack.
     */
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // The pack holds only client resources, so the handler does nothing when data packs are
        // being discovered.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;

        // The pack reads from the root returned here, not from the path passed in.
        Path packRoot = RuntimeTexturePackGenerator.ensureGenerated(
                FMLPaths.GAMEDIR.get().resolve("generated_packs").resolve("all_materials_allowed_textures"));
        Pack pack = Pack.readMetaAndCreate(
                new PackLocationInfo(
                        "all_materials_allowed_runtime_textures",
                        Component.literal("All Materials Allowed Runtime Textures"),
                        PackSource.BUILT_IN,
                        Optional.empty()),
                new Pack.ResourcesSupplier() {
                    // Both opens return resources over the same directory; the metadata passed to
                    // openFull is not used.
                    @Override public PackResources openPrimary(PackLocationInfo location) {
                        return new PathPackResources(location, packRoot);
                    }
                    @Override public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
                        return new PathPackResources(location, packRoot);
                    }
                },
                PackType.CLIENT_RESOURCES,
                new PackSelectionConfig(true, Pack.Position.TOP, false));

        // readMetaAndCreate may return null when the pack metadata can't be read; the pack is then
        // not offered.
        if (pack != null) {
            event.addRepositorySource(consumer -> consumer.accept(pack));
        }
    }

    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CUSTOM_BOAT.get(),     CustomBoatRenderer::new);
        event.registerEntityRenderer(ModEntities.CUSTOM_MINECART.get(), CustomMinecartRenderer::new);
    }
}
