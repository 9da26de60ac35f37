// Stand-in for Minecraft's EntityRendererProvider: only its Context is named, by Fabric API's layer callback.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;

public interface EntityRendererProvider {
    record Context(Font font) {
    }
}
