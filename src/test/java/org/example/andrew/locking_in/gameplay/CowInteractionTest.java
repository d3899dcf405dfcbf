/*
 * Checks milking a cow and a mooshroom with the mod's material containers. interact puts the given
 * stack in the main hand and then interacts with the mob through the server game mode. Each call
 * therefore starts from a new hand stack, while the player, level and mob carry over between
 * calls. Results, hand contents, inventory slot 0 and dropped entities show where each filled and
 * leftover container went.
 */
package org.example.andrew.locking_in.gameplay;

import static org.example.andrew.locking_in.gameplay.BucketTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CowInteractionTest {
    @BeforeAll
    static void load() { BucketTest.load(); }

    private static InteractionResult interact(ServerPlayer player, AgeableMob target, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return ServerPlayerGameMode.interact(player, target, InteractionHand.MAIN_HAND);
    }

    @Test
    void milkingFillsTheMaterialsMilkBucket() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        AgeableMob cow = EntityType.COW.create(level);

        // A single material bucket is swapped in hand for the same material's milk bucket.
        assertEquals(InteractionResult.SUCCESS, interact(player, cow, new ItemStack(item("diamond_bucket"))));
        assertTrue(player.getMainHandItem().is(item("diamond_milk_bucket")));

        // A stack: one bucket is filled into the inventory, the rest stay in hand.
        interact(player, cow, new ItemStack(item("diamond_bucket"), 3));
        // The same cow as before still gives milk, so milking does not use it up.
        assertEquals(2, player.getMainHandItem().getCount());
        assertTrue(player.getInventory().getItem(0).is(item("diamond_milk_bucket")));

        // A vanilla bucket is left to the cow; a calf gives nothing.
        interact(player, cow, new ItemStack(Items.BUCKET));
        // The plain vanilla milk bucket shows the vanilla bucket got the game's own result.
        assertTrue(player.getMainHandItem().is(Items.MILK_BUCKET));
        // A negative age makes the mob a baby, here 24000 ticks from growing up.
        cow.setAge(-24000);
        // PASS means nothing happened, and the bucket stays unfilled.
        assertEquals(InteractionResult.PASS, interact(player, cow, new ItemStack(item("diamond_bucket"))));
        assertTrue(player.getMainHandItem().is(item("diamond_bucket")));
    }

    @Test
    void mooshroomFillsOneBowlWithStew() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        AgeableMob mooshroom = EntityType.MOOSHROOM.create(level);

        // Five bowls go in: one becomes stew in hand, and the other 4 must go somewhere, as
        // checked next.
        assertEquals(InteractionResult.SUCCESS, interact(player, mooshroom, new ItemStack(item("diamond_bowl"), 5)));
        assertTrue(player.getMainHandItem().is(Items.MUSHROOM_STEW));
        assertTrue(player.getInventory().getItem(0).is(item("diamond_bowl")));
        assertEquals(4, player.getInventory().getItem(0).getCount());

        // A full inventory: the other bowls are dropped at the player.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, new ItemStack(Items.COBBLESTONE));
        interact(player, mooshroom, new ItemStack(item("diamond_bowl"), 5));
        assertTrue(player.getMainHandItem().is(Items.MUSHROOM_STEW));
        // The first entity in the level must be the dropped stack, holding all 4 leftover bowls
        // together.
        ItemEntity dropped = (ItemEntity) level.getEntities().getFirst();
        assertTrue(dropped.getItem().is(item("diamond_bowl")));
        assertEquals(4, dropped.getItem().getCount());

        // A calf gives nothing: the bowls stay in hand.
        mooshroom.setAge(-24000);
        assertEquals(InteractionResult.PASS, interact(player, mooshroom, new ItemStack(item("diamond_bowl"), 5)));
        assertTrue(player.getMainHandItem().is(item("diamond_bowl")));
        // All 5 bowls stay, since nothing was filled.
        assertEquals(5, player.getMainHandItem().getCount());
    }
}
