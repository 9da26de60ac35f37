/*
 * Registers the menu types for the workbench and for the paleontologist trade screen. Each is
 * built from a menu constructor that takes a sync id and the player inventory, and both are
 * registered at class initialization, which the empty initialize() triggers.
 */
package com.alretix.ancientfossils.registry;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.screen.PaleontologistTradeMenu;
import com.alretix.ancientfossils.screen.PaleontologyWorkbenchMenu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class ModMenuTypes {
	public static final MenuType<PaleontologyWorkbenchMenu> PALEONTOLOGY_WORKBENCH = register(
			"paleontology_workbench",
			PaleontologyWorkbenchMenu::new);
	public static final MenuType<PaleontologistTradeMenu> PALEONTOLOGIST_TRADE = register(
			"paleontologist_trade",
			PaleontologistTradeMenu::new);

	private ModMenuTypes() {
	}

	public static void initialize() {
	}

	private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuType.MenuSupplier<T> factory) {
		// An empty FeatureFlagSet means neither menu depends on an enabled feature flag.
		return Registry.register(BuiltInRegistries.MENU, AncientFossils.id(name), new MenuType<>(factory, FeatureFlagSet.of()));
	}
}
