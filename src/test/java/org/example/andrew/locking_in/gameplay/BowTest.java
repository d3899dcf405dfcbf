/*
 * Drives a mod bow through the same server calls a player's use would make, then checks the arrows
 * and stacks that result. archer builds a player in a new level with the bow in hand and
 * ammunition in inventory slot 4. draw starts using the main-hand item. release ticks that use a
 * given number of times, lets go and returns every entity in the level, so a level that starts
 * empty shows exactly what the release spawned. Bow numbers come from HashedStats, and items are
 * resolved through BucketTest.item.
 */
package org.example.andrew.locking_in.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;

import org.example.andrew.locking_in.HashedStats;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BowTest {
    @BeforeAll
    static void load() {
        // Runs once before this class's tests, so every registry lookup below happens after it.
        launcher.Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
    }

    /** A player in a fresh level, looking up and to the side, holding the bow, with the stack in the inventory. */
    static ServerPlayer archer(String bow, ItemStack ammo) {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        // Negative pitch tilts the view upward; with the yaw of 30 the view vector has no zero
        // component.
        player.setXRot(-10);
        player.setYRot(30);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BucketTest.item(bow)));
        player.getInventory().setItem(4, ammo);
        return player;
    }

    static ItemStack arrows() {
        return new ItemStack(BucketTest.item("flint_arrow"), 3);
    }

    static InteractionResult draw(ServerPlayer player) {
        return ServerPlayerGameMode.useItem(player, (ServerLevel) player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /**
     * Returns the level's whole entity list, not just arrows, so callers rely on the level holding
     * nothing else.
     */
    static List<Entity> release(ServerPlayer player, int ticks) {
        player.tickUsingItem(ticks);
        player.releaseUsingItem();
        return player.level().getEntities();
    }

    @Test
    void drawnBowFiresOneArrowAtItsSpeedAndSpread() {
        // Fresh levels draw the same random numbers, so the spread of each bow, per unit of its
        // inaccuracy multiplier, is the same.
        Vec3[] spread = new Vec3[2];
        String[] bows = {"diamond_string_bow", "stick_string_bow"};
        for (int i = 0; i < 2; i++) {
            HashedStats.BowStats stats = HashedStats.bow(bows[i]);
            ItemStack ammo = arrows();
            ServerPlayer player = archer(bows[i], ammo);
            assertEquals(InteractionResult.CONSUME, draw(player));
            List<Entity> shot = release(player, 20);
            assertEquals(1, shot.size());
            Vec3 motion = ((Arrow) shot.get(0)).getDeltaMovement();
            // Takes the motion as 3 × velocityMultiplier × (view + inaccuracyMultiplier × spread).
            // Dividing by 3 × velocityMultiplier, subtracting the view vector and dividing by
            // inaccuracyMultiplier leaves a spread per unit of inaccuracy that the two bows can be
            // compared on.
            spread[i] = motion.scale(1 / (3 * stats.velocityMultiplier())).subtract(player.getViewVector())
                    .scale(1 / stats.inaccuracyMultiplier());
            // Three arrows minus the one shot leaves 2.
            assertEquals(2, ammo.getCount());
            assertEquals(stats.durabilityUse(), player.getMainHandItem().getDamageValue());
        }
        // The spread per unit of inaccuracy must be nonzero yet below 0.05.
        assertTrue(spread[0].length() > 1e-4 && spread[0].length() < 0.05, "spread " + spread[0]);
        // Agreement within 1e-5 means the bows differ only by their multipliers.
        assertEquals(0, spread[0].subtract(spread[1]).length(), 1e-5);
    }

    @Test
    void releaseAndAmmunitionRules() {
        ItemStack ammo = arrows();
        ServerPlayer weak = archer("diamond_string_bow", ammo);
        draw(weak);
        // One tick of draw is too short to fire: no entity appears and all 3 arrows remain.
        assertTrue(release(weak, 1).isEmpty());
        assertEquals(3, ammo.getCount());

        ServerPlayer refused = archer("diamond_string_bow", arrows());
        // The listener goes on the global event bus and stays for the rest of the run, so it
        // compares identity to cancel only this player's release.
        NeoForge.EVENT_BUS.addListener(ArrowLooseEvent.class, event -> {
            if (event.getEntity() == refused) event.setCanceled(true);
        });
        draw(refused);
        assertTrue(release(refused, 20).isEmpty());

        // Reuses the stack given to the weak archer, still at 3, so a count of 3 afterwards shows
        // the creative shot took none.
        ServerPlayer creative = archer("diamond_string_bow", ammo);
        creative.getAbilities().instabuild = true;
        draw(creative);
        assertEquals(1, release(creative, 20).size());
        assertEquals(3, ammo.getCount());
        ServerPlayer creativeWithout = archer("diamond_string_bow", ItemStack.EMPTY);
        creativeWithout.getAbilities().instabuild = true;
        // In creative the bow can be drawn with no ammunition at all.
        assertEquals(InteractionResult.CONSUME, draw(creativeWithout));

        ServerPlayer without = archer("diamond_string_bow", ItemStack.EMPTY);
        // With no ammunition and no creative ability, the draw fails and no use begins.
        assertEquals(InteractionResult.FAIL, draw(without));
        assertFalse(without.isUsingItem());
        ServerPlayer hungry = archer("carrot_string_bow", ItemStack.EMPTY);
        hungry.getFoodData().setFoodLevel(10);
        // A food level of 10 leaves room to eat, so the edible bow starts being eaten instead of
        // drawn.
        assertEquals(InteractionResult.CONSUME, draw(hungry));
        assertTrue(hungry.isUsingItem());
        // Eating lasts the food's time, then the bow is eaten.
        int nutrition = hungry.getMainHandItem().get(DataComponents.FOOD).nutrition();
        hungry.tickUsingItem(hungry.getMainHandItem().get(DataComponents.CONSUMABLE).consumeTicks() - 1);
        // One tick short of consumeTicks, the use is still running.
        assertTrue(hungry.isUsingItem());
        hungry.tickUsingItem(1);
        assertFalse(hungry.isUsingItem());
        assertTrue(hungry.getMainHandItem().isEmpty());
        assertEquals(10 + nutrition, hungry.getFoodData().getFoodLevel());
        // With arrows the same bow is drawn past that time, and fires.
        ServerPlayer hungryArcher = archer("carrot_string_bow", arrows());
        hungryArcher.getFoodData().setFoodLevel(10);
        draw(hungryArcher);
        assertEquals(1, release(hungryArcher, 40).size());
        // Food stays at 10, so drawing with ammunition never fed the player.
        assertEquals(10, hungryArcher.getFoodData().getFoodLevel());
    }
}
