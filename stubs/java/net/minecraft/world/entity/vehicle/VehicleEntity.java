// Stand-in for the game's VehicleEntity: a vehicle that drops an item when destroyed.
package net.minecraft.world.entity.vehicle;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class VehicleEntity extends Entity {
    protected VehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override protected void readAdditionalSaveData(ValueInput input) {}

    @Override protected void addAdditionalSaveData(ValueOutput output) {}

    protected abstract Item getDropItem();

    /** The end of the game's breaking path: the vehicle goes and drops its item. */
    protected void destroy(ServerLevel level, DamageSource source) {
        destroy(level, getDropItem());
    }

    protected void destroy(ServerLevel level, Item item) {
        discard();
        spawnAtLocation(level, new ItemStack(item));
    }

    /** A player's hits breaking the vehicle. */
    public void hurtServer(ServerLevel level, DamageSource source) {
        // Breaks on the first hit; the game adds up damage first.
        destroy(level, source);
    }
}
