package org.example.andrew.locking_in;

import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Custom boat entity that drops the matching crazy-item boat instead of a vanilla boat.
 * Material type is set via NEXT_MAT before spawning and stored as entity data.
 */
public class CustomBoatEntity extends Boat {

    /**
     * Synced to clients and saved under "locking_in_mat"; an empty string means no material and
     * makes the boat drop an oak boat.
     */
    private static final EntityDataAccessor<String> MAT_NAME =
            SynchedEntityData.defineId(CustomBoatEntity.class, EntityDataSerializers.STRING);

    /** Set by CustomBoatItem before spawning. */
    // One per thread, so the client and the integrated server, using the item at once, never
    // read each other's material.
    static final ThreadLocal<String> NEXT_MAT = ThreadLocal.withInitial(() -> "");

    /**
     * The material is read from NEXT_MAT at construction, so it is only correct while
     * CustomBoatItem has set the field around the spawn; any other construction starts with an
     * empty name.
     */
    public CustomBoatEntity(EntityType<CustomBoatEntity> type, Level level) {
        // Oak boat is the base drop item; getCustomDrop falls back to it when no material item is
        // found.
        super(type, level, () -> Items.OAK_BOAT);
        setMatName(NEXT_MAT.get());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults to empty so the constructor's setMatName has a defined entry to overwrite.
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
        // A save without the key loads as empty, so the boat drops an oak boat.
        setMatName(input.getStringOr("locking_in_mat", ""));
    }

    @Override
    protected void destroy(ServerLevel level, DamageSource source) {
        // Routes the break drop through the material lookup instead of the base boat item.
        destroy(level, getCustomDrop());
    }

    private Item getCustomDrop() {
        Map<String, DeferredItem<Item>> map = ModItems.CRAZY_ITEMS.get("boat");
        String matName = getMatName();
        // Requires both the "boat" table and a non-empty name; a name missing from the table also
        // falls through to oak.
        if (map != null && !matName.isEmpty()) {
            DeferredItem<Item> item = map.get(matName);
            if (item != null) return item.get();
        }
        return Items.OAK_BOAT;
    }

    public String getMatName() {
        return entityData.get(MAT_NAME);
    }

    public void setMatName(String matName) {
        entityData.set(MAT_NAME, matName);
    }
}
