// Stand-in for Minecraft's ServerLevel: the overworld, with the heightmap, biome and chunks the mod reads.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level implements WorldGenLevel {
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 319;

    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private Holder<Biome> biome;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        setBiome(Biomes.PLAINS);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /**
     * The host gives the whole level one biome.
     */
    public void setBiome(ResourceKey<Biome> biome) {
        this.biome = registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(biome);
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    /**
     * The first free y above the highest block that blocks motion or holds a fluid.
     */
    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            BlockState state = getBlockState(new BlockPos(x, y, z));
            if (state.blocksMotion() || !state.getFluidState().isEmpty()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    @Override
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    @Override
    public boolean isInsideBuildHeight(int y) {
        return y >= MIN_Y && y <= MAX_Y;
    }

    /**
     * A whole level is writable everywhere; only a generation region limits where it writes.
     */
    @Override
    public boolean ensureCanWrite(BlockPos pos) {
        return true;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public void addFreshEntityWithPassengers(Entity entity) {
        addFreshEntity(entity);
    }
}
