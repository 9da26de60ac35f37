/*
 * Registers the mod's standalone items and one fossil bone item for each bone a catalog dinosaur
 * requires. Bone items are indexed in an insertion-ordered map by a combined type-and-bone string,
 * so callers can look them up by pair. Registration runs during static initialization, which the
 * empty initialize() triggers.
 */
package com.alretix.ancientfossils.registry;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.data.DinosaurType;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.item.PaleontologistSpawnEggItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ModItems {
	public static final Item FOSSIL_JOURNAL = register(
			"fossil_journal",
			Item::new,
			new Item.Properties().stacksTo(1));
	public static final Item PALEONTOLOGIST_SPAWN_EGG = register(
			"paleontologist_spawn_egg",
			PaleontologistSpawnEggItem::new,
			new Item.Properties());
	/**
	 * Keys come from key(). A repeated type and bone pair would replace the earlier entry.
	 */
	private static final Map<String, FossilBoneItem> FOSSIL_BONES = new LinkedHashMap<>();

	private ModItems() {
	}

	static {
		for (DinosaurType type : DinosaurCatalog.all()) {
			for (DinosaurBone bone : type.requiredBones()) {
				registerBone(type, bone);
			}
		}
	}

	public static void initialize() {
	}

	public static Map<String, FossilBoneItem> fossilBones() {
		return FOSSIL_BONES;
	}

	/**
	 * Returns null for a pair that was never registered.
	 */
	public static FossilBoneItem getBoneItem(DinosaurType type, DinosaurBone bone) {
		return FOSSIL_BONES.get(key(type, bone));
	}

	private static void registerBone(DinosaurType type, DinosaurBone bone) {
		FossilBoneItem item = register(
				type.boneItemPath(bone),
				settings -> new FossilBoneItem(settings, type, bone),
				new Item.Properties().stacksTo(16));
		FOSSIL_BONES.put(key(type, bone), item);
	}

	/**
	 * Joins the two paths with a colon, so a type path "a" and a bone path "b" give "a:b".
	 */
	private static String key(DinosaurType type, DinosaurBone bone) {
		return type.path() + ":" + bone.path();
	}

	/**
	 * Public so that other code can register items the same way. The registry id is set on the
	 * properties before the factory builds the item.
	 */
	public static <T extends Item> T register(
			String name,
			Function<Item.Properties, T> factory,
			Item.Properties settings) {
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, AncientFossils.id(name));
		T item = factory.apply(settings.setId(itemKey));
		return Registry.register(BuiltInRegistries.ITEM, itemKey, item);
	}
}
