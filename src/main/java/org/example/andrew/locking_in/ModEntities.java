/*
 * Registers two entity types, a custom boat and a custom minecart, under MODID, and register
 * attaches them to the mod bus.
 */
package org.example.andrew.locking_in;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, Locking_in.MODID);

    public static final DeferredHolder<EntityType<?>, EntityType<CustomBoatEntity>> CUSTOM_BOAT = 
        ENTITY_TYPES.register("custom_boat", () -> {
            // The key's path must match the registered name "custom_boat", because build stamps
            // the type with this key.
            ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(Locking_in.MODID, "custom_boat"));
            // The hitbox is 1.375 wide by 0.5625 tall, and clients track the boat within 10
            // chunks.
            return EntityType.Builder.<CustomBoatEntity>of(CustomBoatEntity::new, MobCategory.MISC)
                .sized(1.375F, 0.5625F)
                .clientTrackingRange(10)
                .build(key);
        });

    public static final DeferredHolder<EntityType<?>, EntityType<CustomMinecartEntity>> CUSTOM_MINECART = 
        ENTITY_TYPES.register("custom_minecart", () -> {
            // As with the boat, the key path must equal the registered name "custom_minecart".
            ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(Locking_in.MODID, "custom_minecart"));
            // The hitbox is 0.98 wide by 0.7 tall, and clients track the minecart within 8 chunks.
            return EntityType.Builder.<CustomMinecartEntity>of(CustomMinecartEntity::new, MobCategory.MISC)
                .sized(0.98F, 0.7F)
                .clientTrackingRange(8)
                .build(key);
        });

    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
