/*
 * A minecart that carries a material name and drops, and gives on pick-block, the matching item.
 * The name comes from NEXT_MAT, which CustomMinecartItem sets around the spawn, and is stored as
 * synced entity data so clients see it, and in saves under "locking_in_mat". getDropItem resolves
 * it through the "minecart" map of ModItems.CRAZY_ITEMS and falls back to a vanilla minecart.
 */
package org.example.andrew.locking_in;

import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.registries.DeferredItem;

public class CustomMinecartEntity extends Minecart {

    /**
     * Defaults to an empty string, which means no material and a vanilla drop.
     */
    private static final EntityDataAccessor<String> MAT_NAME =
            SynchedEntityData.defineId(CustomMinecartEntity.class, EntityDataSerializers.STRING);

    /** Set by CustomMinecartItem before spawning. */
    // One per thread, so the client and the integrated server, using the item at once, never
    // read each other's material.
    static final ThreadLocal<String> NEXT_MAT = ThreadLocal.withInitial(() -> "");

    public CustomMinecartEntity(EntityType<CustomMinecartEntity> type, Level level) {
        super(type, level);
        // Runs after super because the data slot is defined during the super constructor; outside
        // an item use the thread's value is empty, and loading from a save then overwrites it.
        setMatName(NEXT_MAT.get());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(MAT_NAME, "");
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putString("locking_in_mat", getMatName());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Saves without the key load as an empty name and so drop a vanilla minecart.
        setMatName(input.getStringOr("locking_in_mat", ""));
    }

    @Override
    protected Item getDropItem() {
        Map<String, DeferredItem<Item>> map = ModItems.CRAZY_ITEMS.get("minecart");
        String matName = getMatName();
        // An empty name, or one missing from the map, falls back to Items.MINECART.
        if (map != null && !matName.isEmpty()) {
            DeferredItem<Item> item = map.get(matName);
            if (item != null) return item.get();
        }
        return Items.MINECART;
    }

    @Override
    public ItemStack getPickResult() {
        // Pick-block gives the same item the cart would drop.
        return new ItemStack(getDropItem());
    }

    public String getMatName() {
        return entityData.get(MAT_NAME);
    }

    public void setMatName(String matName) {
        entityData.set(MAT_NAME, matName);
    }
}
