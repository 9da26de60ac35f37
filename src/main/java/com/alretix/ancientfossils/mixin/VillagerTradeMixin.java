/*
 * Hooks the start of villager right-click handling. When ModVillagers reports that it opened the
 * paleontologist trade menu, the interaction ends with SUCCESS and the vanilla handler never runs.
 * Otherwise vanilla proceeds unchanged.
 */
package com.alretix.ancientfossils.mixin;

import com.alretix.ancientfossils.registry.ModVillagers;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Villager.class)
public class VillagerTradeMixin {
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void ancient_fossils$openPaleontologistTradeMenu(
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        // Casts through Object because the mixin class is not a Villager subtype at compile time;
        // at runtime this is the villager.
        if (ModVillagers.openPaleontologistTradeMenu(player, (Villager) (Object) this)) {
            cir.setReturnValue(InteractionResult.SUCCESS);
        }
    }
}
