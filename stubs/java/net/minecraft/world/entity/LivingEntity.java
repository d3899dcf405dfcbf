// Stand-in for the game's LivingEntity: hands, item use and age.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    /**
     * Saves and loads nothing here; the game's LivingEntity stores health, effects and equipment.
     */
    @Override protected void readAdditionalSaveData(ValueInput input) {}

    @Override protected void addAdditionalSaveData(ValueOutput output) {}

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public boolean isBaby() { return false; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedItemHand = hand;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public InteractionHand getUsedItemHand() { return usedItemHand; }

    /** Lets the item in use run for the given ticks, as the game's ticking would; when its time is up, the use finishes. */
    public void tickUsingItem(int ticks) {
        useItemRemaining -= ticks;
        if (isUsingItem() && useItemRemaining <= 0) {
            setItemInHand(usedItemHand, useItem.getItem().finishUsingItem(useItem, level(), this));
            stopUsingItem();
        }
    }

    /** Stops using the item and lets it act on the ticks left, as releasing the use key does. */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public ItemStack getProjectile(ItemStack weapon) { return ItemStack.EMPTY; }
}
