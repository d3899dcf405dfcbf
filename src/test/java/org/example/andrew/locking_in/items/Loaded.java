/*
 * Test helper that loads the mod through `Launcher.load`, with the client dist and the
 * `target/run` directory. It also turns a mod item path into that item's default stack. `stack`
 * calls `modBus` first, so any test that only needs items can call it directly.
 */
package org.example.andrew.locking_in.items;

import java.nio.file.Path;
import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import org.example.andrew.locking_in.Locking_in;

import launcher.Launcher;

/** The mod loaded through the launcher's path, and its registered items by id. */
final class Loaded {
    private Loaded() {}

    static IEventBus modBus() {
        return Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    static ItemStack stack(String path) {
        modBus();
        // The path becomes the failure message if the registry lookup gives null.
        return Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Locking_in.MODID, path)), path)
                .getDefaultInstance();
    }
}
