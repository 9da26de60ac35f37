// Stand-in for Minecraft's CommandBuildContext: the registries commands are built against; the mod's commands need none.
package net.minecraft.commands;

public class CommandBuildContext {
}
