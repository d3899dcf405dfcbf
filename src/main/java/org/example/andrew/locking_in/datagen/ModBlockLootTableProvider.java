package org.example.andrew.locking_in.datagen;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.example.andrew.locking_in.ModBlocks;

/**
 * Block loot for every block that ModBlocks registers: each one drops its own item. Blocks two
 * parts big drop from one part only, so breaking a whole door, bed or tiki torch gives one item.
 */
public class ModBlockLootTableProvider extends BlockLootSubProvider {
    protected ModBlockLootTableProvider(HolderLookup.Provider registries) {
        // The empty set means no drop here is explosion resistant, so an explosion can destroy
        // any of them.
        super(Set.of(), FeatureFlags.DEFAULT_FLAGS, registries);
    }

    @Override
    protected void generate() {
        // No block is skipped, because the base class expects a table for every block
        // getKnownBlocks lists.
        for (Block block : getKnownBlocks()) {
            // The table is picked by block class rather than by the CRAZY_BLOCKS type key, so the
            // tiki torch, which is registered outside those maps, is covered too.
            if (block instanceof DoorBlock) {
                // The door table drops only from the lower half, so a two-block door gives one
                // door.
                add(block, createDoorTable(block));
            } else if (block instanceof BedBlock) {
                // Only the head drops, like the vanilla beds.
                add(block, createSinglePropConditionTable(block, BedBlock.PART, BedPart.HEAD));
            } else if (block instanceof DoublePlantBlock) {
                // The tiki torch drops from its lower half only.
                add(block, createSinglePropConditionTable(block, DoublePlantBlock.HALF, DoubleBlockHalf.LOWER));
            } else if (block instanceof SlabBlock) {
                // A double slab is one block holding two slabs, so it drops two.
                add(block, createSlabItemTable(block));
            } else {
                // Any other block, such as a crafting table, drops itself in every state, with no
                // condition.
                dropSelf(block);
            }
        }
    }

    /**
     * Whatever this lists must get a table in generate, because the base class checks each listed
     * block.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Only this mod's blocks need a table here; the vanilla blocks keep their own.
        return ModBlocks.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
    }
}
