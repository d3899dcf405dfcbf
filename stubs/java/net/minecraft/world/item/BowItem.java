// Stand-in for the game's BowItem.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }

    /**
     * Only the plain arrow counts here; the game's bow also takes spectral and tipped arrows.
     */
    @Override public Predicate<ItemStack> getAllSupportedProjectiles() { return stack -> stack.is(Items.ARROW); }

    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target) {
        projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot() + angle, 0.0F, velocity, inaccuracy);
    }

    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    /** The draw's power after the given ticks: rises along the game's curve to full at 20. */
    public static float getPowerForTime(int charge) {
        float power = charge / 20.0F;
        power = (power * power + power * 2.0F) / 3.0F;
        return Math.min(power, 1.0F);
    }

    /** Starts drawing when the player has ammunition or is in creative. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        boolean hasAmmo = !player.getProjectile(player.getItemInHand(hand)).isEmpty();
        if (!hasAmmo && !player.hasInfiniteMaterials()) return InteractionResult.FAIL;
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }
}
