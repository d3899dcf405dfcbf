/*
 * Entry point the mod loader builds. Its constructor hooks the item, block, entity,
 * recipe-serializer and creative-tab registers onto the mod event bus, and adds data-generation
 * and setup listeners, client-only listeners and three game-bus interaction handlers. It also
 * defines the mod's creative tab, which lists a few fixed items and then every entry of the nested
 * generated-item maps. During common setup it widens the vanilla bed block entity type to accept
 * the generated bed blocks.
 */
package org.example.andrew.locking_in;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.mixins.BlockEntityTypeAccessor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.example.andrew.locking_in.client.ModClientEvents;
import org.example.andrew.locking_in.datagen.ModDataGen;

@Mod(Locking_in.MODID)
public class Locking_in {

    /**
     * Namespace for every registry entry and generated identifier, including the HashedStats
     * attribute ids; changing it changes every registered id.
     */
    public static final String MODID = "all_materials_allowed";

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * The tab sits after the vanilla combat tab. Its item list is supplied as a lambda, so the
     * get() calls inside resolve registered items rather than running at class load.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> LOCKING_IN_TAB =
            CREATIVE_MODE_TABS.register("all_materials_allowed_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.all_materials_allowed"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> Items.CRAFTING_TABLE.getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.TNT_SHOVEL.get());
                        output.accept(ModItems.WITHER_EGG.get());
                        output.accept(ModItems.BED_THING.get());
                        output.accept(ModItems.ROTTEN_FLESH_HELMET.get());
                        output.accept(ModItems.ROTTEN_FLESH_CHESTPLATE.get());
                        output.accept(ModItems.ROTTEN_FLESH_LEGGINGS.get());
                        output.accept(ModItems.ROTTEN_FLESH_BOOTS.get());
                        output.accept(ModItems.TIKI_TORCH.get());

                        // Generated tools sit three maps deep and are listed in the maps'
                        // iteration order.
                        for (var headMap : ModItems.CRAZY_TOOLS.values()) {
                            for (var handleMap : headMap.values()) {
                                for (var item : handleMap.values()) {
                                    output.accept(item.get());
                                }
                            }
                        }

                        // Single-material items sit two maps deep.
                        for (var typeMap : ModItems.CRAZY_ITEMS.values()) {
                            for (var item : typeMap.values()) {
                                output.accept(item.get());
                            }
                        }

                        // Two-material items sit three maps deep, keyed by primary then secondary
                        // material.
                        for (var primaryMap : ModItems.CRAZY_ITEMS_2MAT.values()) {
                            for (var secondaryMap : primaryMap.values()) {
                                for (var item : secondaryMap.values()) {
                                    output.accept(item.get());
                                }
                            }
                        }
                    }).build());

    /**
     * NeoForge supplies the mod bus and container. Each deferred register must be attached here,
     * before the registry events fire, or its entries are never registered.
     */
    public Locking_in(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModRecipeSerializers.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        
        modEventBus.addListener(ModDataGen::onGatherData);
        modEventBus.addListener(this::onCommonSetup);
        
        // These listeners are added only on the physical client, so a dedicated server never wires
        // them.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            modEventBus.addListener(ModClientEvents::onAddPackFinders);
            modEventBus.addListener(ModClientEvents::onRegisterRenderers);
        }

        // These handlers go on the game bus, not the mod bus, because they react to in-game
        // events.
        NeoForge.EVENT_BUS.addListener(ModInteractionEvents::onEntityInteract);
        NeoForge.EVENT_BUS.addListener(ModInteractionEvents::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(ModInteractionEvents::onItemTooltip);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after parallel setup, so the shared
        // vanilla type is not changed from a worker thread.
        event.enqueueWork(() -> {
            // Let the vanilla bed block entity type accept the custom bed blocks
            Map<String, DeferredBlock<? extends Block>> bedBlocks = ModBlocks.CRAZY_BLOCKS.get("bed");
            // With no "bed" entries, the vanilla set is left untouched.
            if (bedBlocks != null && !bedBlocks.isEmpty()) {
                // Starting from a copy of the current valid blocks keeps the vanilla beds valid.
                // The combined set then replaces the type's set through the accessor.
                Set<Block> validBeds = new HashSet<>(BlockEntityType.BED.getValidBlocks());
                for (DeferredBlock<? extends Block> b : bedBlocks.values()) {
                    validBeds.add(b.get());
                }
                ((BlockEntityTypeAccessor)BlockEntityType.BED).neoforge$setValidBlocks(validBeds);
            }
        });
    }
}
