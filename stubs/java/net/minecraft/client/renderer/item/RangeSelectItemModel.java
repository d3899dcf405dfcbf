// Stand-in for the game's RangeSelectItemModel: picks a model by the highest threshold a numeric property reaches.
package net.minecraft.client.renderer.item;

public final class RangeSelectItemModel {
    private RangeSelectItemModel() {}

    public record Entry(float threshold, ItemModel.Unbaked model) {}
}
