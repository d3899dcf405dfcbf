// The stand-in loader: does the part of NeoForge's loader that starts this mod, in the loader's order.
package launcher;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.example.andrew.locking_in.Locking_in;

public final class Launcher {
    /** The registries in the order the game fills them. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.RECIPE_SERIALIZER, Registries.CREATIVE_MODE_TAB);

    private static IEventBus modBus;
    private static Dist loadedDist;

    private Launcher() {}

    /** Usage: {@code client} (the default), {@code server}, or {@code data <dir>}. */
    public static void main(String[] args) {
        String mode = args.length > 0 ? args[0] : "client";
        Path gameDir = Path.of("run");
        switch (mode) {
            case "client" -> start(Dist.CLIENT, gameDir, System.out);
            case "server" -> start(Dist.DEDICATED_SERVER, gameDir, System.out);
            case "data" -> {
                if (args.length < 2) throw new IllegalArgumentException("data needs an output folder: data <dir>");
                IEventBus bus = load(Dist.CLIENT, gameDir, System.out);
                DataRun.run(bus, Path.of(args[1]), System.out);
            }
            default -> throw new IllegalArgumentException("Unknown mode " + mode + "; use client, server or data <dir>");
        }
    }

    /** Loads the mod, then on the client runs the client steps; a JVM loads the mod once. */
    public static synchronized IEventBus start(Dist dist, Path gameDir, PrintStream out) {
        boolean first = modBus == null;
        IEventBus bus = load(dist, gameDir, out);
        if (first && dist == Dist.CLIENT) ClientSteps.run(bus, out);
        return bus;
    }

    /** Steps 1 to 4 of the loader: dist and game folder, the mod's construction, registries, common setup. */
    public static synchronized IEventBus load(Dist dist, Path gameDir, PrintStream out) {
        if (modBus != null) {
            if (dist != loadedDist) throw new IllegalStateException("The mod is already loaded on " + loadedDist);
            return modBus;
        }
        FMLEnvironment.setDist(dist);
        FMLPaths.loadAbsolutePaths(gameDir);
        // The game's own blocks and items are in their registries before any mod is loaded.
        Blocks.AIR.defaultBlockState();
        Items.AIR.getDefaultInstance();
        out.println("Loading " + Locking_in.MODID + " on " + dist + ", game directory " + FMLPaths.GAMEDIR.get());

        IEventBus bus = BusBuilder.builder().build();
        new Locking_in(bus, new ModContainer(Locking_in.MODID, bus));

        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            long before = modEntries(key);
            bus.post(new RegisterEvent(key));
            out.println("Registered " + (modEntries(key) - before) + " " + key.identifier().getPath() + " entries");
        }

        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        bus.post(setup);
        setup.runEnqueuedWork();
        out.println("Common setup done");

        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            out.println("Creative tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " lists "
                    + tab.getDisplayItems().size() + " items");
        }
        modBus = bus;
        loadedDist = dist;
        return bus;
    }

    private static long modEntries(ResourceKey<? extends Registry<?>> key) {
        @SuppressWarnings("unchecked")
        Registry<Object> registry = BuiltInRegistries.registry((ResourceKey<Registry<Object>>) key);
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(Locking_in.MODID)).count();
    }
}
