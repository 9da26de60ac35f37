/*
 * Client-side only. Replaces the zombie villager texture with a paleontologist skin whenever
 * PaleontologistTextures recognises the entity's villager data. Texture selection for every other
 * zombie villager is left to vanilla.
 */
package com.alretix.ancientfossils.mixin;

import com.alretix.ancientfossils.client.render.PaleontologistTextures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.ZombieVillagerRenderer;
import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.VillagerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(ZombieVillagerRenderer.class)
public class ZombieVillagerRendererMixin {
    /**
     * The full descriptor pins the overload that takes a ZombieVillagerRenderState.
     */
    @Inject(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/ZombieVillagerRenderState;)Lnet/minecraft/resources/Identifier;", at = @At("HEAD"), cancellable = true)
    private void ancient_fossils$getPaleontologistTexture(ZombieVillagerRenderState state, CallbackInfoReturnable<Identifier> cir) {
        VillagerData villagerData = state.getVillagerData();
        if (PaleontologistTextures.isPaleontologist(villagerData)) {
            // Setting the return value cancels the method at its head, so vanilla's own texture
            // lookup is skipped for this call.
            cir.setReturnValue(PaleontologistTextures.fullSkinFor(villagerData, "zombie_villager"));
        }
    }
}
