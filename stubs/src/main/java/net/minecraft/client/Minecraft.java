// Stand-in for Minecraft's client: the open screen, the local player and its connection, and what it renders.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.ZombieVillagerRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * A lazily created singleton that holds the client state set up by startIntegratedServer. Until
 * that runs, player, level, game mode and connection are null and no renderers exist. A block
 * entity whose type has no renderer draws nothing, and only villagers and zombie villagers get
 * living-entity renderers, each given the layers mods register through Fabric's callback. Screens
 * are sized to the fixed GUI size, and client tasks run on the calling thread.
 */
public class Minecraft {
    /**
     * The scaled size of a 1280 x 720 window at GUI scale 3.
     */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Font font = new Font();
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    private ClientPacketListener connection;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers = Map.of();
    private final Map<EntityType<? extends LivingEntity>, LivingEntityRenderer<?, ?, ?>> entityRenderers = new LinkedHashMap<>();

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * Starts the server and joins it: a fresh client level, local player and loopback connection,
     * the creative tabs filled, and the renderers created with the mods' layers.
     */
    public void startIntegratedServer(MinecraftServer server) {
        server.start();
        ServerPlayer serverPlayer = server.getPlayer();
        screen = null;
        level = new ClientLevel();
        player = new LocalPlayer(level);
        connection = new ClientPacketListener(this, serverPlayer);
        serverPlayer.connection = connection;
        gameMode = new MultiPlayerGameMode(this);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.of(), true));
        }
        blockEntityRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(font));
        createEntityRenderers();
    }

    private void createEntityRenderers() {
        // Clearing first means a second start builds the two renderers again, rather than keeping
        // layers added in the first run.
        entityRenderers.clear();
        entityRenderers.put(EntityType.VILLAGER, new VillagerRenderer());
        entityRenderers.put(EntityType.ZOMBIE_VILLAGER, new ZombieVillagerRenderer());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(font);
        entityRenderers.forEach((type, renderer) -> LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderers(
                type, renderer, new LivingEntityRenderLayerRegistrationCallback.RegistrationHelper() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <S extends LivingEntityRenderState, M extends EntityModel<? super S>> void register(RenderLayer<S, M> layer) {
                        ((LivingEntityRenderer<?, S, M>) renderer).addLayer(layer);
                    }
                }, context));
    }

    /**
     * Drops the connection, as when the server goes away.
     */
    public void disconnect() {
        connection = null;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /**
     * The stand-in runs on one thread, so a task for the client thread runs at once.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /**
     * Draws the open screen, with the mouse outside the window, and returns what was drawn.
     */
    public GuiGraphicsExtractor renderScreen() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) {
            screen.extractRenderState(graphics, -1, -1, 0.0F);
        }
        return graphics;
    }

    /**
     * Draws one block entity through its registered renderer and returns what was submitted.
     */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> SubmitNodeCollector renderBlockEntity(T blockEntity) {
        BlockEntityRenderer<T, BlockEntityRenderState> renderer = (BlockEntityRenderer<T, BlockEntityRenderState>) blockEntityRenderers.get(blockEntity.getType());
        SubmitNodeCollector collector = new SubmitNodeCollector();
        if (renderer != null) {
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(blockEntity, state, 0.0F, new Vec3(0, 0, 0), null);
            renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        }
        return collector;
    }

    public LivingEntityRenderer<?, ?, ?> getEntityRenderer(EntityType<? extends LivingEntity> type) {
        return entityRenderers.get(type);
    }
}
