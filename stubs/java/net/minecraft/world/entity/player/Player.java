// Stand-in for the game's Player: hands, inventory, abilities, food data and reach.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public boolean hasInfiniteMaterials() { return abilities.instabuild; }

    public FoodData getFoodData() { return foodData; }

    public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || canAlwaysEat || foodData.needsFood(); }

    /**
     * Fixed at standing height here; the game's player eye height changes with pose, such as
     * crouching.
     */
    @Override public float getEyeHeight() { return 1.62F; }

    /**
     * Fixed here; the game reads it from the player's block interaction range attribute.
     */
    public double blockInteractionRange() { return 4.5; }

    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
        double range = blockInteractionRange() + buffer;
        return pos.getCenter().distanceTo(getEyePosition()) < range;
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getEyePosition().y() - 0.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    public void openMenu(MenuProvider provider) {
        if (provider == null) return;
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
    }

    public void closeContainer() { containerMenu = null; }

    /** The part of the player's tick that closes a menu which is no longer valid. */
    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
    }

    public void swing(InteractionHand hand, boolean updateSelf) {}

    public void awardStat(Stat<?> stat) {}

    /** The first inventory stack the weapon fires; a vanilla arrow in creative when there is none. */
    @Override
    public ItemStack getProjectile(ItemStack weapon) {
        // The game first checks the hands for held ammunition; this stub searches only the 36 main
        // slots.
        if (!(weapon.getItem() instanceof ProjectileWeaponItem item)) return ItemStack.EMPTY;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (item.getAllSupportedProjectiles().test(inventory.getItem(i))) return inventory.getItem(i);
        }
        return hasInfiniteMaterials() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }
}
