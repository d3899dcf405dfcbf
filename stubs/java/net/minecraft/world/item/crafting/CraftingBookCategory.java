// Stand-in for the game's CraftingBookCategory.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.VarInt;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * Crafting book categories; unlike the game, decoding an unknown name throws
 * IllegalArgumentException instead of returning a codec error.
 */
public enum CraftingBookCategory implements StringRepresentable {
    BUILDING("building"), REDSTONE("redstone"), EQUIPMENT("equipment"), MISC("misc");

    public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.xmap(CraftingBookCategory::byName, CraftingBookCategory::getSerializedName);
    public static final StreamCodec<ByteBuf, CraftingBookCategory> STREAM_CODEC = StreamCodec.of(
            (buf, category) -> VarInt.write(buf, category.ordinal()), buf -> values()[VarInt.read(buf)]);

    private final String name;

    CraftingBookCategory(String name) {
        this.name = name;
    }

    @Override public String getSerializedName() { return name; }

    private static CraftingBookCategory byName(String name) {
        for (CraftingBookCategory category : values()) {
            if (category.name.equals(name)) return category;
        }
        throw new IllegalArgumentException("Unknown crafting book category: " + name);
    }
}
