/*
 * Checks the mod's two-block tiki torch: placing both halves with light only at the top, removing
 * either half taking the other, a blocked space above stopping placement, and the hand-written
 * blockstate and item assets pointing at shipped textures. placeOnGround puts dirt at GROUND and
 * places one of two torches on its top. isTorch checks the block and its half at a position. json
 * and asset turn a namespaced id into a classpath path under /assets and read it, and
 * assertModelTextured walks a model's textures.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.ModBlocks;
import org.example.andrew.locking_in.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TikiTorchTest {
    static final BlockPos GROUND = new BlockPos(0, 63, 0);
    /**
     * The torch's lower half sits on the ground block and its upper half one above.
     */
    static final BlockPos LOWER = GROUND.above();
    static final BlockPos UPPER = LOWER.above();

    @BeforeAll
    static void load() {
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    /** A player beside dirt ground with two tiki torches in hand, placing one on top of the ground. */
    static ServerPlayer placeOnGround(ServerLevel level) {
        level.setBlock(GROUND, Blocks.DIRT.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        // Stands two blocks back along z, so the player's body fills neither LOWER nor UPPER.
        player.setPos(0.5, 64, 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TIKI_TORCH.get(), 2));
        // Clicks the top face of GROUND; the result is not checked here, since callers read the
        // blocks and the count.
        ServerPlayerGameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(GROUND.getCenter().add(0, 0.5, 0), Direction.UP, GROUND, false));
        return player;
    }

    static boolean isTorch(Level level, BlockPos pos, DoubleBlockHalf half) {
        BlockState state = level.getBlockState(pos);
        // Also checks the half property, so a lower half found at UPPER fails.
        return state.is(ModBlocks.TIKI_TORCH.get()) && state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == half;
    }

    @Test
    void placesBothHalvesWithTheUpperLit() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = placeOnGround(level);
        assertTrue(isTorch(level, LOWER, DoubleBlockHalf.LOWER));
        assertTrue(isTorch(level, UPPER, DoubleBlockHalf.UPPER));
        assertEquals(0, level.getBlockState(LOWER).getLightEmission());
        // Only the upper half emits light, at 14; the lower half emits none.
        assertEquals(14, level.getBlockState(UPPER).getLightEmission());
        // Placing both halves used one torch of the two.
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void eachHalfGoesWithTheOtherAndATakenSpaceAboveBlocksPlacing() {
        // Removing either half must take the other with it; each round uses a new level.
        for (BlockPos broken : new BlockPos[] {LOWER, UPPER}) {
            ServerLevel level = new ServerLevel();
            placeOnGround(level);
            level.removeBlock(broken, false);
            assertTrue(level.getBlockState(LOWER).isAir() && level.getBlockState(UPPER).isAir());
        }

        ServerLevel level = new ServerLevel();
        // Stone at UPPER leaves no room for the top half, so nothing is placed and both torches
        // stay in hand.
        level.setBlock(UPPER, Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = placeOnGround(level);
        assertTrue(level.getBlockState(LOWER).isAir());
        assertEquals(2, player.getMainHandItem().getCount());
    }

    /** The asset at a namespaced id such as {@code all_materials_allowed:block/x}, found in {@code folder}. */
    static JsonObject json(String folder, String id) {
        // Reads from the test classpath; a missing asset fails with the folder and id as its
        // message instead of a null pointer.
        var in = TikiTorchTest.class.getResourceAsStream(asset(folder, id, ".json"));
        assertNotNull(in, folder + " " + id);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String asset(String folder, String id, String ext) {
        // The id must contain a colon, or parts[1] throws. For example, folder "models", id
        // "all_materials_allowed:block/x" and ext ".json" give
        // "/assets/all_materials_allowed/models/block/x.json".
        String[] parts = id.split(":");
        return "/assets/" + parts[0] + "/" + folder + "/" + parts[1] + ext;
    }

    /** Every texture the model names is a shipped PNG. */
    static void assertModelTextured(String modelId) {
        // Each value in the model's "textures" object is taken as a namespaced texture id and
        // looked up as a PNG under textures.
        for (var texture : json("models", modelId).getAsJsonObject("textures").entrySet()) {
            assertNotNull(TikiTorchTest.class.getResource(asset("textures", texture.getValue().getAsString(), ".png")), texture.toString());
        }
    }

    @Test
    void handMadeAssetsCoverEveryHalfAndTheItem() {
        JsonObject variants = json("blockstates", "all_materials_allowed:tiki_torch").getAsJsonObject("variants");
        // Covers each half the enum declares, looking up variants with keys such as "half=lower".
        for (DoubleBlockHalf half : DoubleBlockHalf.values()) {
            assertModelTextured(variants.getAsJsonObject("half=" + half.getSerializedName()).get("model").getAsString());
        }
        // The item definition holds the model id one level down, under "model" and then "model"
        // again.
        assertModelTextured(json("items", "all_materials_allowed:tiki_torch").getAsJsonObject("model").get("model").getAsString());
    }
}
