// Stand-in for Minecraft's Items: the vanilla items the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BRUSH = register("brush", new Item.Properties().durability(64));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item.Properties());
    public static final Item NAME_TAG = register("name_tag", new Item.Properties());
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item PAPER = register("paper", new Item.Properties());
    public static final Item BOOK = register("book", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());
    /**
     * Plain items here, unlike the game's block items: they place nothing and their keys begin
     * with item. rather than block.
     */
    public static final Item CRAFTING_TABLE = register("crafting_table", new Item.Properties());
    public static final Item SMOOTH_STONE_SLAB = register("smooth_stone_slab", new Item.Properties());
    public static final Item CHEST = register("chest", new Item.Properties());

    private Items() {
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
