// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent COPPER_PLACE = new SoundEvent(Identifier.withDefaultNamespace("block.copper.place"));
    public static final SoundEvent VILLAGER_WORK_MASON = new SoundEvent(Identifier.withDefaultNamespace("entity.villager.work_mason"));

    private SoundEvents() {
    }
}
