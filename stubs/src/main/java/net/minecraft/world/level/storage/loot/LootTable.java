// Stand-in for Minecraft's LootTable: named by key only; the stand-in does not roll loot.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
    private LootTable() {
    }
}
