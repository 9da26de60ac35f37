// Stand-in for Minecraft's Rotation: quarter turns about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public Direction rotate(Direction direction) {
        if (direction.getStepY() != 0) {
            return direction;
        }
        Direction rotated = direction;
        for (int turn = 0; turn < ordinal(); turn++) {
            rotated = rotated.getClockWise();
        }
        return rotated;
    }
}
