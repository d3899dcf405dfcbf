// Stand-in for the game's ItemStack: an item, a count and the stack's own data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Component lookups read the stack's own patch first and fall back to its item's map; an empty
 * stack yields null.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { grow(-amount); }

    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) { return !isEmpty() && net.minecraft.tags.TagLoader.contains(tag, BuiltInRegistries.ITEM.getKey(getItem())); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) return null;
        if (patch.containsKey(type)) return (T) patch.get(type);
        return item.components().get(type);
    }

    /**
     * Stores the value even when it equals the item's default, so a fresh sword after
     * setDamageValue(0) no longer matches a new one in isSameItemSameComponents; the game drops
     * such entries from the patch.
     */
    public <T> void set(DataComponentType<T> type, T value) { patch.put(type, value); }

    public int getMaxStackSize() { Integer size = get(DataComponents.MAX_STACK_SIZE); return size == null ? 1 : size; }

    public int getMaxDamage() { Integer max = get(DataComponents.MAX_DAMAGE); return max == null ? 0 : max; }

    public int getDamageValue() { Integer damage = get(DataComponents.DAMAGE); return damage == null ? 0 : damage; }

    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, damage); }

    public boolean isDamageableItem() { return getMaxDamage() > 0; }

    /** Adds damage unless the holder has infinite materials; a stack past its durability breaks. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // No Unbreaking roll or break effects, and it runs on either side, unlike the game.
        if (!isDamageableItem() || (entity instanceof Player player && player.hasInfiniteMaterials())) return;
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) shrink(1);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = copy();
        copy.setCount(newCount);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.patch.equals(b.patch);
    }

    /** The tooltip as the game builds it: the name line, then NeoForge's ItemTooltipEvent adds its lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        Identifier id = getItem() instanceof BlockItem blockItem
                ? BuiltInRegistries.BLOCK.getKey(blockItem.getBlock()) : BuiltInRegistries.ITEM.getKey(getItem());
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable((getItem() instanceof BlockItem ? "block." : "item.") + id.getNamespace() + "." + id.getPath()));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
