/*
 * Holds the mod's block register and builds blocks from a type string: each type picks a vanilla
 * block class and properties, and bed colors come from the primary material name. CRAZY_BLOCKS
 * indexes blocks by type and then by name. isUsableCraftingTable and the bed setup in Locking_in
 * read it under the "crafting_table" and "bed" keys. The tiki torch is registered directly, and
 * register attaches the whole register to the mod bus.
 */
package org.example.andrew.locking_in;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(Locking_in.MODID);

    /**
     * The outer key is the block type, such as "bed", and the inner key is a name. LinkedHashMap
     * keeps insertion order for anything iterating it.
     */
    public static final Map<String, Map<String, DeferredBlock<? extends Block>>> CRAZY_BLOCKS = new LinkedHashMap<>();

    /**
     * Overload with no material, so a "bed" built through it is white.
     */
    public static DeferredBlock<? extends Block> registerCrazyBlock(String suffix, String type) {
        return registerCrazyBlock(suffix, type, null);
    }

    /**
     * suffix becomes the registry path under MODID, and primaryMatName matters only for the "bed"
     * type.
     */
    public static DeferredBlock<? extends Block> registerCrazyBlock(String suffix, String type, String primaryMatName) {
        return switch (type) {
            // The registerBlock cases start from default properties with strength 0.5, or 2.5 for
            // crafting tables. noOcclusion on doors, trapdoors and bars stops them hiding
            // neighbouring faces, and the pressure plate has no collision so entities can stand on
            // it.
            case "wood_slab" -> BLOCKS.registerBlock(suffix, SlabBlock::new, props -> props.strength(0.5f));
            case "door" -> BLOCKS.registerBlock(suffix, props -> new DoorBlock(BlockSetType.OAK, props), props -> props.strength(0.5f).noOcclusion());
            case "trapdoor" -> BLOCKS.registerBlock(suffix, props -> new TrapDoorBlock(BlockSetType.OAK, props), props -> props.strength(0.5f).noOcclusion());
            case "pressure_plate" -> BLOCKS.registerBlock(suffix, props -> new PressurePlateBlock(BlockSetType.OAK, props), props -> props.strength(0.5f).noCollision());
            case "iron_bars" -> BLOCKS.registerBlock(suffix, IronBarsBlock::new, props -> props.strength(0.5f).noOcclusion());
            case "crafting_table" -> BLOCKS.registerBlock(suffix, CustomCraftingTableBlock::new, props -> props.strength(2.5f));
            case "glowstone_block" -> BLOCKS.registerBlock(suffix, Block::new, props -> props.strength(0.5f).lightLevel(state -> 15));
            // These three copy every property of a vanilla block. Because they use register rather
            // than registerBlock, the block id must be set on the properties by hand with setId
            // before the constructor runs.
            case "coarse_dirt" -> BLOCKS.register(suffix, id -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.COARSE_DIRT).setId(ResourceKey.create(Registries.BLOCK, id))));
            case "respawn_anchor" -> BLOCKS.register(suffix, id -> new RespawnAnchorBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RESPAWN_ANCHOR).setId(ResourceKey.create(Registries.BLOCK, id))));
            case "bed" -> BLOCKS.register(suffix, id -> new BedBlock(getBedColor(primaryMatName), BlockBehaviour.Properties.ofFullCopy(Blocks.WHITE_BED).setId(ResourceKey.create(Registries.BLOCK, id))));
            // An unknown type string yields a plain 0.5-strength block instead of an error.
            default -> BLOCKS.registerBlock(suffix, Block::new, props -> props.strength(0.5f));
        };
    }

    private static DyeColor getBedColor(String primaryMatName) {
        // Both null and unlisted names give WHITE; e.g. "carrot" gives ORANGE and "lapis" gives
        // BLUE.
        if (primaryMatName == null) return DyeColor.WHITE;
        return switch (primaryMatName) {
            case "white_wool", "wool", "snowball", "bone_block", "quartz", "shroomlight", "string", "cobweb" -> DyeColor.WHITE;
            case "orange_wool", "fire_charge", "magma_block", "carrot", "sand" -> DyeColor.ORANGE;
            case "magenta_wool" -> DyeColor.MAGENTA;
            case "light_blue_wool", "diamond" -> DyeColor.LIGHT_BLUE;
            case "yellow_wool", "hay_bale", "glowstone", "gold_ingot", "gold_nugget", "gilded_blackstone", "golden_apple", "enchanted_golden_apple" -> DyeColor.YELLOW;
            case "lime_wool", "green_wool", "emerald", "oak_sapling", "birch_sapling", "spruce_sapling", "acacia_sapling", "oak_leaves", "kelp" -> DyeColor.GREEN;
            case "pink_wool" -> DyeColor.PINK;
            case "gray_wool", "gunpowder", "fern", "gravel", "flint" -> DyeColor.GRAY;
            case "light_gray_wool", "iron_ingot", "iron_nugget", "iron_chain", "chain" -> DyeColor.LIGHT_GRAY;
            case "cyan_wool" -> DyeColor.CYAN;
            case "purple_wool", "crying_obsidian", "poisonous_potato" -> DyeColor.PURPLE;
            case "blue_wool", "lapis", "cod", "cooked_cod" -> DyeColor.BLUE;
            case "brown_wool", "leather", "saddle", "brown_mushroom", "porkchop", "cooked_porkchop", "beef", "steak", "mutton", "cooked_mutton", "dirt", "potato" -> DyeColor.BROWN;
            case "red_wool", "red_mushroom", "apple", "chicken", "cooked_chicken", "salmon", "spider_eye" -> DyeColor.RED;
            case "black_wool", "blackstone", "obsidian", "nether_wart" -> DyeColor.BLACK;
            // wheat, stick and sandstone are matched in a separate case but map to YELLOW like the
            // earlier group.
            case "wheat", "stick", "sandstone" -> DyeColor.YELLOW;
            default -> DyeColor.WHITE;
        };
    }

    /**
     * Only the upper half of the two-block torch emits light, at level 14; the lower half gives 0.
     * The torch has no collision and breaks instantly.
     */
    public static final DeferredBlock<TikiTorchBlock> TIKI_TORCH = BLOCKS.registerBlock(
            "tiki_torch",
            TikiTorchBlock::new,
            props -> props.noCollision().instabreak().lightLevel(state -> state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER ? 14 : 0).sound(SoundType.BAMBOO)
    );

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

    /**
     * Matches by identity against the vanilla table and every custom crafting table. Because it
     * resolves each deferred block, it gives a meaningful answer only after registration has run.
     */
    public static boolean isUsableCraftingTable(Block block) {
        if (block == Blocks.CRAFTING_TABLE) return true;
        Map<String, DeferredBlock<? extends Block>> craftingTables = CRAZY_BLOCKS.get("crafting_table");
        // If no custom crafting tables are recorded, only the vanilla table counts.
        if (craftingTables == null) return false;
        for (DeferredBlock<? extends Block> entry : craftingTables.values()) {
            if (entry.get() == block) return true;
        }
        return false;
    }
}
