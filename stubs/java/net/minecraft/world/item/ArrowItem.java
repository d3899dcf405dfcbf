// Stand-in for the game's ArrowItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Properties properties) {
        super(properties);
    }

    /** An arrow leaving the shooter's eyes. */
    public Arrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, ItemStack weapon) {
        // Unlike the game's, this arrow gets no owner or ammunition stack.
        Arrow arrow = EntityType.ARROW.create(level);
        arrow.setPos(shooter.getEyePosition().add(0, -0.1, 0));
        return arrow;
    }
}
