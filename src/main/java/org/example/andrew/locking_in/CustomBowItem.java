/*
 * A bow whose arrows scale launch speed and spread by per-item multipliers, spend a fixed
 * durability per shot, and which can be eaten when the player has no arrows. use passes vanilla's
 * result to FoodInteractionFallbacks, so a use that cannot draw starts eating instead, and
 * getUseDuration then switches to the food's eating time. releaseUsing works out the charge from
 * that same duration, draws ammo and calls shoot, which reaches shootProjectile for each arrow and
 * getDurabilityUse for the wear.
 */
package org.example.andrew.locking_in;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.EventHooks;

import org.jspecify.annotations.Nullable;

public class CustomBowItem extends BowItem {

    /**
     * Scales vanilla's base speed of power times 3; a full draw (power 1.0) with a multiplier of
     * 1.5 launches at 4.5.
     */
    private final float velocityMultiplier;
    /**
     * Multiplies the inaccuracy reaching shootProjectile; releaseUsing passes 1.0, so a multiplier
     * of 2 gives a spread of 2.0.
     */
    private final float inaccuracyMultiplier;
    private final int durabilityUse;

    public CustomBowItem(Item.Properties properties, float velocityMultiplier, float inaccuracyMultiplier, int durabilityUse) {
        super(properties);
        this.velocityMultiplier = velocityMultiplier;
        this.inaccuracyMultiplier = inaccuracyMultiplier;
        this.durabilityUse = durabilityUse;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return FoodInteractionFallbacks.fallbackIfNotConsumed(super.use(level, player, hand), player, hand);
    }

    /**
     * With nothing to shoot, the bow is being eaten, so its use lasts the food's time and the game
     * finishes it by eating the bow; a draw keeps the bow's own duration.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable food = stack.get(DataComponents.CONSUMABLE);
        if (food != null && entity.getProjectile(stack).isEmpty()) {
            return food.consumeTicks();
        }
        return super.getUseDuration(stack, entity);
    }

    /**
     * Returns false without firing when the user is not a player, no arrow is found, the event
     * cancels with a negative charge, or the draw is too short.
     */
    public boolean releaseUsing(ItemStack weapon, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return false;
        } else {
            ItemStack ammo = player.getProjectile(weapon);
            if (ammo.isEmpty()) {
                return false;
            } else {
                // Charge is the number of ticks held; with a duration of 72000 and 71980 left,
                // charge is 20, which getPowerForTime maps to full power 1.0.
                int charge = this.getUseDuration(weapon, entity) - timeLeft;
                charge = EventHooks.onArrowLoose(weapon, level, player, charge, true);
                if (charge < 0) {
                    return false;
                }

                float power = getPowerForTime(charge);
                // Power at 2 ticks is about 0.07 and at 3 ticks about 0.11, so a release needs at
                // least 3 ticks of draw.
                if (power < 0.1F) {
                    return false;
                }

                List<ItemStack> arrows = draw(weapon, ammo, player);
                // Arrows are spawned only on the server side; the sound and the stat below still
                // run on both sides.
                if (level instanceof ServerLevel serverLevel && !arrows.isEmpty()) {
                    shoot(serverLevel, player, player.getUsedItemHand(), weapon,
                            arrows, power * 3.0F * velocityMultiplier, 1.0F,
                            power == 1.0F, null);
                }

                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F,
                        1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
                player.awardStat(Stats.ITEM_USED.get(this));
                return true;
            }
        }
    }

    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target) {
        // Aims along the shooter's pitch and yaw, with yaw offset by the angle that shoot passes
        // in.
        projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot() + angle, 0.0F, velocity, inaccuracy * inaccuracyMultiplier);
    }

    @Override
    protected int getDurabilityUse(ItemStack stack) {
        return durabilityUse;
    }

    @Override
    public Predicate<ItemStack> getAllSupportedProjectiles() {
        // Only ArrowItem stacks count as ammo, so getProjectile finds nothing else and an
        // arrowless player falls through to eating.
        return (s) -> s.getItem() instanceof ArrowItem;
    }

}
