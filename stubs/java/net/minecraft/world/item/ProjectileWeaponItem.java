// Stand-in for the game's ProjectileWeaponItem.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.jspecify.annotations.Nullable;

/**
 * Draws ammunition and fires one arrow per drawn stack.
 */
public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public abstract Predicate<ItemStack> getAllSupportedProjectiles();

    protected abstract void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target);

    protected int getDurabilityUse(ItemStack stack) { return 1; }

    /** Takes one arrow from the ammunition (none in creative) and gives it as the one to fire. */
    protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        if (ammo.isEmpty()) return List.of();
        ItemStack arrow = ammo.copyWithCount(1);
        if (!(shooter instanceof Player player && player.hasInfiniteMaterials())) ammo.shrink(1);
        return List.of(arrow);
    }

    /** An arrow per drawn stack, aimed by shootProjectile and added to the level; each hurts the weapon. */
    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectiles,
                         float velocity, float inaccuracy, boolean isCrit, @Nullable LivingEntity target) {
        for (int i = 0; i < projectiles.size(); i++) {
            ItemStack ammo = projectiles.get(i);
            ArrowItem arrowItem = ammo.getItem() instanceof ArrowItem item ? item : (ArrowItem) Items.ARROW;
            Projectile arrow = arrowItem.createArrow(level, ammo, shooter, weapon);
            // isCrit is ignored and every projectile gets angle 0, so unlike the game there is no
            // critical arrow or multishot spread.
            shootProjectile(shooter, arrow, i, velocity, inaccuracy, 0.0F, target);
            level.addFreshEntity(arrow);
            weapon.hurtAndBreak(getDurabilityUse(ammo), shooter, hand.asEquipmentSlot());
            if (weapon.isEmpty()) break;
        }
    }
}
