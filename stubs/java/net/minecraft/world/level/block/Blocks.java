// Stand-in for the game's Blocks: the vanilla blocks the mod and the host name, under their real ids.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    /**
     * Only strength, collision and light are set; the game's blocks also set sounds, map colours
     * and, for stone, the need of the right tool for drops.
     */
    public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().noCollision());
    public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of().strength(1.5F, 6.0F));
    public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
    public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), BlockBehaviour.Properties.of().noCollision().strength(100.0F));
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), BlockBehaviour.Properties.of().noCollision().strength(100.0F).lightLevel(state -> 15));
    public static final Block FIRE = register("fire", Block::new, BlockBehaviour.Properties.of().noCollision().instabreak().lightLevel(state -> 15));
    public static final Block RAIL = register("rail", Block::new, BlockBehaviour.Properties.of().noCollision().strength(0.7F));
    public static final Block TNT = register("tnt", TntBlock::new, BlockBehaviour.Properties.of().instabreak());
    public static final Block CRAFTING_TABLE = register("crafting_table", CraftingTableBlock::new, BlockBehaviour.Properties.of().strength(2.5F));
    public static final Block RESPAWN_ANCHOR = register("respawn_anchor", RespawnAnchorBlock::new,
            BlockBehaviour.Properties.of().strength(50.0F, 1200.0F).lightLevel(state -> state.getValue(RespawnAnchorBlock.CHARGE) * 15 / 4));
    public static final Block WHITE_BED = bed(DyeColor.WHITE);
    public static final Block ORANGE_BED = bed(DyeColor.ORANGE);
    public static final Block MAGENTA_BED = bed(DyeColor.MAGENTA);
    public static final Block LIGHT_BLUE_BED = bed(DyeColor.LIGHT_BLUE);
    public static final Block YELLOW_BED = bed(DyeColor.YELLOW);
    public static final Block LIME_BED = bed(DyeColor.LIME);
    public static final Block PINK_BED = bed(DyeColor.PINK);
    public static final Block GRAY_BED = bed(DyeColor.GRAY);
    public static final Block LIGHT_GRAY_BED = bed(DyeColor.LIGHT_GRAY);
    public static final Block CYAN_BED = bed(DyeColor.CYAN);
    public static final Block PURPLE_BED = bed(DyeColor.PURPLE);
    public static final Block BLUE_BED = bed(DyeColor.BLUE);
    public static final Block BROWN_BED = bed(DyeColor.BROWN);
    public static final Block GREEN_BED = bed(DyeColor.GREEN);
    public static final Block RED_BED = bed(DyeColor.RED);
    public static final Block BLACK_BED = bed(DyeColor.BLACK);

    private Blocks() {}

    private static Block bed(DyeColor color) {
        return register(color.getSerializedName() + "_bed", p -> new BedBlock(color, p), BlockBehaviour.Properties.of().strength(0.2F).noOcclusion());
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.BLOCK.register(id, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
