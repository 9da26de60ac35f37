// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().replaceable().noCollision().air());
    /**
     * A plain block here, while Minecraft's water is a LiquidBlock with a LEVEL property.
     */
    public static final Block WATER = register("water", Block::new, Properties.of().replaceable().noCollision().liquid());
    public static final Block SAND = register("sand", Block::new, Properties.of().sound(SoundType.SAND));
    public static final Block RED_SAND = register("red_sand", Block::new, Properties.of().sound(SoundType.SAND));
    public static final Block GRAVEL = register("gravel", Block::new, Properties.of().sound(SoundType.GRAVEL));
    public static final Block DIRT = register("dirt", Block::new, Properties.of().sound(SoundType.GRAVEL));
    public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, Properties.of().sound(SoundType.GRAVEL));
    public static final Block ROOTED_DIRT = register("rooted_dirt", Block::new, Properties.of().sound(SoundType.GRAVEL));
    public static final Block DIRT_PATH = register("dirt_path", Block::new, Properties.of().sound(SoundType.GRASS));
    public static final Block SANDSTONE = register("sandstone", Block::new, Properties.of());
    public static final Block RED_SANDSTONE = register("red_sandstone", Block::new, Properties.of());
    public static final Block SMOOTH_SANDSTONE = register("smooth_sandstone", Block::new, Properties.of());
    public static final Block SMOOTH_RED_SANDSTONE = register("smooth_red_sandstone", Block::new, Properties.of());
    public static final Block CRAFTING_TABLE = register("crafting_table", Block::new, Properties.of().sound(SoundType.WOOD));
    public static final Block BONE_BLOCK = register("bone_block", Block::new, Properties.of().sound(SoundType.BONE_BLOCK));
    public static final Block ORANGE_WOOL = register("orange_wool", Block::new, Properties.of());
    public static final Block WHITE_WOOL = register("white_wool", Block::new, Properties.of());
    public static final Block LIGHT_GRAY_WOOL = register("light_gray_wool", Block::new, Properties.of());
    public static final Block BROWN_CARPET = register("brown_carpet", Block::new, Properties.of());
    public static final Block OAK_FENCE = register("oak_fence", Block::new, Properties.of().sound(SoundType.WOOD));
    /**
     * Lantern, decorated pot, stonecutter, scaffolding and oak fence are bare Block here with no
     * state properties, while Minecraft's own classes give each of them properties.
     */
    public static final Block LANTERN = register("lantern", Block::new, Properties.of());
    public static final Block DECORATED_POT = register("decorated_pot", Block::new, Properties.of());
    public static final Block POTTED_DEAD_BUSH = register("potted_dead_bush", Block::new, Properties.of());
    public static final Block STONECUTTER = register("stonecutter", Block::new, Properties.of());
    public static final Block SCAFFOLDING = register("scaffolding", Block::new, Properties.of());
    public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block SPRUCE_SLAB = register("spruce_slab", SlabBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block CAMPFIRE = register("campfire", CampfireBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block BARREL = register("barrel", BarrelBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block CHEST = register("chest", ChestBlock::new, Properties.of().sound(SoundType.WOOD));

    private Blocks() {
    }

    /**
     * No strength is set for any block, so each has destroy time 0, unlike most of these blocks in
     * Minecraft.
     */
    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
