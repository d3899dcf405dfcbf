/*
 * Checks custom boats and minecarts in server levels. A material boat used at water is placed with
 * its material, drops its own item when broken, and is not used up in creative mode. Without a
 * known material, boats and carts drop the vanilla item. The material survives a save and load. A
 * use that throws does not pass its material on to the next boat created.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.example.andrew.locking_in.gameplay.BucketTest.item;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.CustomBoatEntity;
import org.example.andrew.locking_in.CustomMinecartEntity;
import org.example.andrew.locking_in.ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BoatTest {
    @BeforeAll
    static void load() {
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    /** Breaks the vehicle as a player's hits do and gives the item it dropped. */
    static Item breakAndDrop(VehicleEntity vehicle) {
        ServerLevel level = (ServerLevel) vehicle.level();
        // A damage source of type player with no attacking entity; the helper expects this one hit
        // to break the vehicle.
        vehicle.hurtServer(level, new DamageSource("player", null));
        List<Entity> left = level.getEntities();
        // After the break, the only entity left must be the dropped item, so the vehicle itself is
        // gone. The level must hold nothing else beforehand.
        assertEquals(1, left.size());
        return ((ItemEntity) left.get(0)).getItem().getItem();
    }

    @Test
    void boatUsedAtWaterIsPlacedAndDropsItsItem() {
        ItemStack stack = new ItemStack(item("diamond_boat"));
        ServerPlayer player = BucketTest.lookingDownAt(Blocks.WATER, stack);
        ServerLevel level = (ServerLevel) player.level();

        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND));
        CustomBoatEntity boat = (CustomBoatEntity) level.getEntities().get(0);
        assertEquals("diamond", boat.getMatName());
        // The boat ends up inside the water block at 0, 63, 0.
        assertEquals(new BlockPos(0, 63, 0), BlockPos.containing(boat.getX(), boat.getY(), boat.getZ()));
        // In survival the use takes the only boat out of the stack.
        assertTrue(stack.isEmpty());
        assertEquals(item("diamond_boat"), breakAndDrop(boat));
        // The material does not outlive the use.
        assertEquals("", ModEntities.CUSTOM_BOAT.get().create(level).getMatName());

        // With instabuild set, the stack keeps its count after a successful use.
        player.getAbilities().instabuild = true;
        ItemStack kept = new ItemStack(item("diamond_boat"));
        player.setItemInHand(InteractionHand.MAIN_HAND, kept);
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItem(player, level, kept, InteractionHand.MAIN_HAND));
        assertEquals(1, kept.getCount());
    }

    @Test
    void materialFallbacksAndSaveLoad() {
        ServerLevel level = new ServerLevel();
        CustomBoatEntity boat = ModEntities.CUSTOM_BOAT.get().create(level);
        // A boat with no material drops the vanilla oak boat.
        assertEquals(Items.OAK_BOAT, breakAndDrop(boat));
        // A new level is needed because the first boat's drop still lies in the old one, and
        // breakAndDrop expects exactly one entity.
        boat = ModEntities.CUSTOM_BOAT.get().create(new ServerLevel());
        boat.setMatName("unobtainium");
        // An unknown material name also falls back to the oak boat instead of failing.
        assertEquals(Items.OAK_BOAT, breakAndDrop(boat));

        boat.setMatName("diamond");
        TagValueOutput saved = new TagValueOutput();
        // The saved data carries the material, and loading it into a fresh boat restores the name.
        boat.saveWithoutId(saved);
        CustomBoatEntity loaded = ModEntities.CUSTOM_BOAT.get().create(level);
        loaded.load(new TagValueInput(saved.buildResult()));
        assertEquals("diamond", loaded.getMatName());
        // Loading empty input resets the name to empty, so a missing field does not keep the old
        // material.
        loaded.load(new TagValueInput(Map.of()));
        assertEquals("", loaded.getMatName());

        CustomMinecartEntity cart = ModEntities.CUSTOM_MINECART.get().create(new ServerLevel());
        // The pick result falls back to the vanilla minecart, just as the drop does.
        assertEquals(Items.MINECART, cart.getPickResult().getItem());
        assertEquals(Items.MINECART, breakAndDrop(cart));
        cart.setMatName("diamond");
        saved = new TagValueOutput();
        cart.saveWithoutId(saved);
        CustomMinecartEntity loadedCart = ModEntities.CUSTOM_MINECART.get().create(level);
        loadedCart.load(new TagValueInput(saved.buildResult()));
        // After the load, the pick result becomes the diamond minecart, so the saved material
        // decides the item.
        assertEquals(item("diamond_minecart"), loadedCart.getPickResult().getItem());

        // A use that throws leaves no material behind for the next boat.
        ServerLevel failing = new ServerLevel() {
            // Every spawn in this level throws, so the boat use fails partway through.
            @Override public boolean addFreshEntity(Entity entity) { throw new IllegalStateException("full"); }
        };
        failing.setBlock(new BlockPos(0, 63, 0), Blocks.WATER.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(failing);
        player.setPos(0.5, 64, 0.5);
        // A pitch of 90 looks straight down at the water block below the player.
        player.setXRot(90);
        ItemStack stack = new ItemStack(item("diamond_boat"));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        assertThrows(IllegalStateException.class, () -> ServerPlayerGameMode.useItem(player, failing, stack, InteractionHand.MAIN_HAND));
        // A boat created afterwards still has an empty name, so the material was cleared even
        // though the use threw.
        assertEquals("", ModEntities.CUSTOM_BOAT.get().create(level).getMatName());
    }
}
