/*
 * A multi-block skeleton display for one dinosaur type. It fills a box of cells whose size depends
 * on the dinosaur's path. Each cell is this block with a PART value giving its offset from the
 * origin cell, CELL_0_0_0, and only that cell gets a block entity. Every interaction first maps
 * the clicked cell back to the origin with originPosition, then reads or writes the origin state.
 * Placement checks every cell, setPlacedBy fills the non-origin cells, and breaking any cell drops
 * one item and clears the rest.
 */
package com.alretix.ancientfossils.block;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.block.entity.SkeletonDisplayBlockEntity;
import com.alretix.ancientfossils.data.DinosaurType;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public class SkeletonDisplayBlock extends BaseEntityBlock {
	private static final String MUSEUM_PLAQUE_ADVANCEMENT = "museum_plaque";
	private static final String ADDED_PLAQUE_CRITERION = "added_plaque";

	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<SkeletonDisplayPart> PART = EnumProperty.create("part", SkeletonDisplayPart.class);
	public static final BooleanProperty PLAQUE = BooleanProperty.create("plaque");

	private final MapCodec<SkeletonDisplayBlock> codec;
	private final DinosaurType dinosaur;

	public SkeletonDisplayBlock(BlockBehaviour.Properties properties, DinosaurType dinosaur) {
		super(properties);
		this.dinosaur = dinosaur;
		// The codec captures this block's dinosaur, so a decoded block keeps the same
		// DinosaurType.
		this.codec = simpleCodec(settings -> new SkeletonDisplayBlock(settings, dinosaur));
		registerDefaultState(stateDefinition.any()
			.setValue(FACING, Direction.NORTH)
			.setValue(PART, SkeletonDisplayPart.CELL_0_0_0)
			.setValue(PLAQUE, false));
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return codec;
	}

	public DinosaurType dinosaur() {
		return dinosaur;
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Non-origin cells return null, so the display has exactly one block entity, at the
		// origin.
		return state.getValue(PART) == SkeletonDisplayPart.CELL_0_0_0
			? new SkeletonDisplayBlockEntity(pos, state)
			: null;
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		Direction facing = placementFacing(context.getHorizontalDirection());
		// Returning null cancels placement when any cell of the box is blocked.
		return canPlaceDisplay(context.getLevel(), context.getClickedPos(), facing)
			? defaultBlockState().setValue(FACING, facing).setValue(PART, SkeletonDisplayPart.CELL_0_0_0)
			: null;
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		// Each cell copies the origin state, including FACING and PLAQUE, and changes only PART,
		// so any cell can later find the origin again.
		Direction facing = state.getValue(FACING);
		for (SkeletonDisplayPart part : parts()) {
			if (part == SkeletonDisplayPart.CELL_0_0_0) {
				continue;
			}
			level.setBlock(partPosition(pos, facing, part), state.setValue(PART, part), Block.UPDATE_ALL);
		}
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Only a copper ingot or a name tag adds a plaque; any other item gets the default
		// handling.
		if (!isPlaqueMaterial(stack)) {
			return super.useItemOn(stack, state, level, pos, player, hand, hit);
		}

		BlockPos origin = originPosition(pos, state.getValue(FACING), state.getValue(PART));
		BlockState originState = level.getBlockState(origin);
		// The origin can be missing if the box was partly removed; PASS then leaves the click to
		// other handlers.
		if (!originState.is(this)) {
			return InteractionResult.PASS;
		}
		// A plaque already exists, so no item is used up. The only step is to recreate a missing
		// origin block entity on the server.
		if (originState.getValue(PLAQUE)) {
			if (!level.isClientSide() && level.getBlockEntity(origin) == null) {
				level.setBlockEntity(new SkeletonDisplayBlockEntity(origin, originState));
			}
			return InteractionResult.SUCCESS;
		}

		// The state change, sound, item use and advancement run only on the server. The client
		// still returns SUCCESS so the hand animation plays.
		if (!level.isClientSide()) {
			BlockState plaqueState = originState.setValue(PLAQUE, true);
			level.setBlock(origin, plaqueState, Block.UPDATE_ALL);
			if (level.getBlockEntity(origin) == null) {
				level.setBlockEntity(new SkeletonDisplayBlockEntity(origin, plaqueState));
			}
			level.playSound(null, origin, SoundEvents.COPPER_PLACE, SoundSource.BLOCKS, 0.75F, 1.15F);
			// Creative players keep their item.
			if (!player.getAbilities().instabuild) {
				stack.shrink(1);
			}
			awardMuseumPlaque(player);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		BlockPos origin = originPosition(pos, state.getValue(FACING), state.getValue(PART));
		BlockState originState = level.getBlockState(origin);
		if (originState.is(this) && originState.getValue(PLAQUE)) {
			if (!level.isClientSide() && level.getBlockEntity(origin) == null) {
				level.setBlockEntity(new SkeletonDisplayBlockEntity(origin, originState));
				level.sendBlockUpdated(origin, originState, originState, Block.UPDATE_ALL);
			}
			return InteractionResult.SUCCESS;
		}
		return super.useWithoutItem(state, level, pos, player, hit);
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Whichever cell is broken, exactly one display item drops, at the origin, and only for
		// non-creative players.
		if (!level.isClientSide()) {
			BlockPos origin = originPosition(pos, state.getValue(FACING), state.getValue(PART));
			if (!player.isCreative()) {
				popResource(level, origin, new ItemStack(this));
			}
			for (SkeletonDisplayPart part : parts()) {
				BlockPos partPos = partPosition(origin, state.getValue(FACING), part);
				// The broken cell itself is skipped because normal breaking removes it. The other
				// cells are cleared with UPDATE_SUPPRESS_DROPS so they add no drops of their own.
				if (!partPos.equals(pos) && level.getBlockState(partPos).is(this)) {
					level.setBlock(partPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_SUPPRESS_DROPS | Block.UPDATE_ALL);
				}
			}
		}
		return super.playerWillDestroy(level, pos, state, player);
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		// Only FACING changes. Because PART offsets are measured along axes derived from FACING,
		// the whole box turns with it.
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		// A mirror is turned into the matching rotation of the facing, so the same cell-to-origin
		// mapping still holds.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, PART, PLAQUE);
	}

	private boolean isPlaqueMaterial(ItemStack stack) {
		return stack.is(Items.COPPER_INGOT) || stack.is(Items.NAME_TAG);
	}

	private void awardMuseumPlaque(Player player) {
		if (player instanceof ServerPlayer serverPlayer) {
			// The advancement is looked up by id on each award. If it is not loaded, the holder is
			// null and nothing is awarded.
			ServerAdvancementManager advancements = serverPlayer.level().getServer().getAdvancements();
			AdvancementHolder holder = advancements.get(AncientFossils.id(MUSEUM_PLAQUE_ADVANCEMENT));
			if (holder != null) {
				serverPlayer.getAdvancements().award(holder, ADDED_PLAQUE_CRITERION);
			}
		}
	}

	private boolean canPlaceDisplay(Level level, BlockPos origin, Direction facing) {
		// The origin is skipped. Every other cell must be replaceable, such as air, or placement
		// is refused.
		for (SkeletonDisplayPart part : parts()) {
			BlockPos partPos = partPosition(origin, facing, part);
			if (!partPos.equals(origin) && !level.getBlockState(partPos).canBeReplaced()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Length runs clockwise of FACING and width runs opposite to it. Facing NORTH, a part with
	 * offsets length 2, width 1, height 1 from origin (0,64,0) lands at (2,65,1), since length
	 * goes EAST and width goes SOUTH.
	 */
	private BlockPos partPosition(BlockPos origin, Direction facing, SkeletonDisplayPart part) {
		return origin
			.relative(lengthAxis(facing), part.lengthOffset())
			.relative(widthAxis(facing), part.widthOffset())
			.above(part.heightOffset());
	}

	/**
	 * This is the exact inverse of partPosition. For the example above, (2,65,1) with that part
	 * maps back to (0,64,0).
	 */
	private BlockPos originPosition(BlockPos pos, Direction facing, SkeletonDisplayPart part) {
		return pos
			.relative(lengthAxis(facing), -part.lengthOffset())
			.relative(widthAxis(facing), -part.widthOffset())
			.below(part.heightOffset());
	}

	private Direction widthAxis(Direction facing) {
		return facing.getOpposite();
	}

	private Direction lengthAxis(Direction facing) {
		return facing.getClockWise();
	}

	/**
	 * The display faces the player. A player facing NORTH gives SOUTH, and the listed dinosaurs
	 * turn that one more step clockwise to WEST, while triceratops and unknown paths stay SOUTH.
	 */
	private Direction placementFacing(Direction playerFacing) {
		Direction facing = playerFacing.getOpposite();
		return switch (dinosaur.path()) {
			case "velociraptor", "stegosaurus", "ankylosaurus", "parasaurolophus", "carnotaurus", "pterodactyl", "tyrannosaurus_rex" -> facing.getClockWise();
			default -> facing;
		};
	}

	private List<SkeletonDisplayPart> parts() {
		// Only enum cells that isWithin accepts for this dinosaur's dimensions are kept.
		// Placement, filling and breaking all use this same list, so the three stay in agreement.
		DisplayDimensions dimensions = dimensions();
		return Arrays.stream(SkeletonDisplayPart.values())
			.filter(part -> part.isWithin(dimensions.length(), dimensions.width(), dimensions.height()))
			.toList();
	}

	private DisplayDimensions dimensions() {
		// Sizes are length, width and height in blocks, for example 7 by 3 by 6 for
		// tyrannosaurus_rex. Paths not listed get a single 1 by 1 by 1 cell.
		return switch (dinosaur.path()) {
			case "velociraptor" -> new DisplayDimensions(4, 1, 2);
			case "triceratops" -> new DisplayDimensions(2, 4, 3);
			case "stegosaurus" -> new DisplayDimensions(5, 2, 3);
			case "ankylosaurus" -> new DisplayDimensions(6, 2, 2);
			case "parasaurolophus" -> new DisplayDimensions(6, 2, 3);
			case "carnotaurus" -> new DisplayDimensions(7, 2, 5);
			case "pterodactyl" -> new DisplayDimensions(3, 5, 2);
			case "tyrannosaurus_rex" -> new DisplayDimensions(7, 3, 6);
			default -> new DisplayDimensions(1, 1, 1);
		};
	}

	private record DisplayDimensions(int length, int width, int height) {}
}
