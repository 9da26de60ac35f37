// Stand-in for Minecraft's Abilities: instabuild is true in creative.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
