// Stand-in for Minecraft's Relative: which parts of a teleport are relative; the host has none.
package net.minecraft.world.entity;

public enum Relative {
}
