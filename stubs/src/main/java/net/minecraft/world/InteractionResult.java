// Stand-in for Minecraft's InteractionResult: how a use or interaction ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    FAIL,
    PASS,
    /**
     * From a block's item use: let the block try its empty-hand use next.
     */
    TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
