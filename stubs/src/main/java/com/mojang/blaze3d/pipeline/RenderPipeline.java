// Stand-in for Blaze3D's RenderPipeline: named only; the stand-in renders nothing.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}
