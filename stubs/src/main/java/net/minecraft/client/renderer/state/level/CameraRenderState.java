// Stand-in for Minecraft's CameraRenderState: the camera a frame is drawn from; the stand-in's never moves.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
