/*
 * Checks that the mod's custom beds get a bed block entity only after the mod's common-setup work
 * has added them to the valid blocks of `BlockEntityType.BED`. The test loads the mod, cuts the
 * bed type's valid blocks down to the minecraft-namespace beds and expects placing a custom bed to
 * throw. It then posts `FMLCommonSetupEvent` on the mod bus, runs the queued work, and places
 * every custom bed. The valid-block set is shared by every test in the JVM, so the `finally` block
 * puts the loaded set back whenever setup did not finish.
 */
package org.example.andrew.locking_in.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import org.example.andrew.locking_in.ModBlocks;
import org.junit.jupiter.api.Test;

class BedSetupTest {
    /**
     * The launcher already ran common setup, so the bed type is first put back to its vanilla
     * beds (the state before setup) and the mod's setup listener is then run again on its bus.
     */
    @Test
    void customBedsGetTheirBlockEntityOnlyAfterCommonSetup() {
        IEventBus modBus = Loaded.modBus();
        // Kept as the launcher left it, so the `finally` block below can restore it if anything
        // fails before setup completes.
        Set<Block> loaded = BlockEntityType.BED.getValidBlocks();
        List<Block> customBeds = ModBlocks.CRAZY_BLOCKS.get("bed").values().stream().<Block>map(DeferredBlock::get).toList();
        Level level = new ServerLevel();
        // Keeps only blocks whose registry key has the `minecraft` namespace, which rebuilds the
        // valid set as it stood before the mod's setup added its beds.
        Set<Block> vanilla = loaded.stream()
                .filter(block -> BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals("minecraft")).collect(Collectors.toSet());
        // From here on, the JVM-wide bed type accepts only vanilla beds. A successful setup adds
        // the custom beds back by itself, which is why the restore below runs only when `setupRan`
        // is still false.
        BlockEntityType.BED.neoforge$setValidBlocks(vanilla);
        boolean setupRan = false;
        try {
            // A custom bed that is not a valid block for the bed type must make `setBlock` throw.
            // Afterwards no block entity may be left at the origin.
            assertThrows(IllegalStateException.class, () -> level.setBlock(BlockPos.ZERO, customBeds.getFirst().defaultBlockState(), 3));
            assertNull(level.getBlockEntity(BlockPos.ZERO));

            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            // Work a listener queues during the event runs only here, so without this call the
            // custom beds would still be missing from the valid set below.
            setup.runEnqueuedWork();
            setupRan = true;
        } finally {
            // Gives the other tests of this JVM the loaded state back if the check failed first.
            if (!setupRan) BlockEntityType.BED.neoforge$setValidBlocks(loaded);
        }

        for (int i = 0; i < customBeds.size(); i++) {
            // Each bed goes to `(i, 1, 0)`, so no two beds share a cell and none lands on
            // `BlockPos.ZERO`, which the vanilla bed uses next.
            BlockPos pos = new BlockPos(i, 1, 0);
            level.setBlock(pos, customBeds.get(i).defaultBlockState(), 3);
            assertSame(BlockEntityType.BED, assertInstanceOf(BedBlockEntity.class, level.getBlockEntity(pos)).getType());
        }
        level.setBlock(BlockPos.ZERO, Blocks.WHITE_BED.defaultBlockState(), 3);
        assertInstanceOf(BedBlockEntity.class, level.getBlockEntity(BlockPos.ZERO));
        // The 16 vanilla bed colours plus every custom bed. The set would hold fewer if setup
        // added a block twice or dropped a vanilla bed.
        assertEquals(16 + customBeds.size(), BlockEntityType.BED.getValidBlocks().size());
    }
}
