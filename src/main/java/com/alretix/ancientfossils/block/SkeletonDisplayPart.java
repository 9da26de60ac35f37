/*
 * Defines a fixed grid of 210 cells, 7 along length, 5 along width and 6 along height. Each cell
 * carries its three offsets and a lowercase name built from them. Callers read the offsets through
 * the accessors and use isWithin to test whether a cell falls inside a smaller footprint of given
 * dimensions. getSerializedName supplies the name that StringRepresentable requires.
 */
package com.alretix.ancientfossils.block;

import net.minecraft.util.StringRepresentable;

public enum SkeletonDisplayPart implements StringRepresentable {
    /**
     * Constants are declared with length varying fastest, then width, then height, so the ordinal
     * equals length + 7 * width + 35 * height; for example CELL_3_2_1 has ordinal 3 + 14 + 35 =
     * 52. Reordering or inserting constants changes every ordinal after that point.
     */
    CELL_0_0_0(0, 0, 0),
    CELL_1_0_0(1, 0, 0),
    CELL_2_0_0(2, 0, 0),
    CELL_3_0_0(3, 0, 0),
    CELL_4_0_0(4, 0, 0),
    CELL_5_0_0(5, 0, 0),
    CELL_6_0_0(6, 0, 0),
    CELL_0_1_0(0, 1, 0),
    CELL_1_1_0(1, 1, 0),
    CELL_2_1_0(2, 1, 0),
    CELL_3_1_0(3, 1, 0),
    CELL_4_1_0(4, 1, 0),
    CELL_5_1_0(5, 1, 0),
    CELL_6_1_0(6, 1, 0),
    CELL_0_2_0(0, 2, 0),
    CELL_1_2_0(1, 2, 0),
    CELL_2_2_0(2, 2, 0),
    CELL_3_2_0(3, 2, 0),
    CELL_4_2_0(4, 2, 0),
    CELL_5_2_0(5, 2, 0),
    CELL_6_2_0(6, 2, 0),
    CELL_0_3_0(0, 3, 0),
    CELL_1_3_0(1, 3, 0),
    CELL_2_3_0(2, 3, 0),
    CELL_3_3_0(3, 3, 0),
    CELL_4_3_0(4, 3, 0),
    CELL_5_3_0(5, 3, 0),
    CELL_6_3_0(6, 3, 0),
    CELL_0_4_0(0, 4, 0),
    CELL_1_4_0(1, 4, 0),
    CELL_2_4_0(2, 4, 0),
    CELL_3_4_0(3, 4, 0),
    CELL_4_4_0(4, 4, 0),
    CELL_5_4_0(5, 4, 0),
    CELL_6_4_0(6, 4, 0),
    CELL_0_0_1(0, 0, 1),
    CELL_1_0_1(1, 0, 1),
    CELL_2_0_1(2, 0, 1),
    CELL_3_0_1(3, 0, 1),
    CELL_4_0_1(4, 0, 1),
    CELL_5_0_1(5, 0, 1),
    CELL_6_0_1(6, 0, 1),
    CELL_0_1_1(0, 1, 1),
    CELL_1_1_1(1, 1, 1),
    CELL_2_1_1(2, 1, 1),
    CELL_3_1_1(3, 1, 1),
    CELL_4_1_1(4, 1, 1),
    CELL_5_1_1(5, 1, 1),
    CELL_6_1_1(6, 1, 1),
    CELL_0_2_1(0, 2, 1),
    CELL_1_2_1(1, 2, 1),
    CELL_2_2_1(2, 2, 1),
    CELL_3_2_1(3, 2, 1),
    CELL_4_2_1(4, 2, 1),
    CELL_5_2_1(5, 2, 1),
    CELL_6_2_1(6, 2, 1),
    CELL_0_3_1(0, 3, 1),
    CELL_1_3_1(1, 3, 1),
    CELL_2_3_1(2, 3, 1),
    CELL_3_3_1(3, 3, 1),
    CELL_4_3_1(4, 3, 1),
    CELL_5_3_1(5, 3, 1),
    CELL_6_3_1(6, 3, 1),
    CELL_0_4_1(0, 4, 1),
    CELL_1_4_1(1, 4, 1),
    CELL_2_4_1(2, 4, 1),
    CELL_3_4_1(3, 4, 1),
    CELL_4_4_1(4, 4, 1),
    CELL_5_4_1(5, 4, 1),
    CELL_6_4_1(6, 4, 1),
    CELL_0_0_2(0, 0, 2),
    CELL_1_0_2(1, 0, 2),
    CELL_2_0_2(2, 0, 2),
    CELL_3_0_2(3, 0, 2),
    CELL_4_0_2(4, 0, 2),
    CELL_5_0_2(5, 0, 2),
    CELL_6_0_2(6, 0, 2),
    CELL_0_1_2(0, 1, 2),
    CELL_1_1_2(1, 1, 2),
    CELL_2_1_2(2, 1, 2),
    CELL_3_1_2(3, 1, 2),
    CELL_4_1_2(4, 1, 2),
    CELL_5_1_2(5, 1, 2),
    CELL_6_1_2(6, 1, 2),
    CELL_0_2_2(0, 2, 2),
    CELL_1_2_2(1, 2, 2),
    CELL_2_2_2(2, 2, 2),
    CELL_3_2_2(3, 2, 2),
    CELL_4_2_2(4, 2, 2),
    CELL_5_2_2(5, 2, 2),
    CELL_6_2_2(6, 2, 2),
    CELL_0_3_2(0, 3, 2),
    CELL_1_3_2(1, 3, 2),
    CELL_2_3_2(2, 3, 2),
    CELL_3_3_2(3, 3, 2),
    CELL_4_3_2(4, 3, 2),
    CELL_5_3_2(5, 3, 2),
    CELL_6_3_2(6, 3, 2),
    CELL_0_4_2(0, 4, 2),
    CELL_1_4_2(1, 4, 2),
    CELL_2_4_2(2, 4, 2),
    CELL_3_4_2(3, 4, 2),
    CELL_4_4_2(4, 4, 2),
    CELL_5_4_2(5, 4, 2),
    CELL_6_4_2(6, 4, 2),
    CELL_0_0_3(0, 0, 3),
    CELL_1_0_3(1, 0, 3),
    CELL_2_0_3(2, 0, 3),
    CELL_3_0_3(3, 0, 3),
    CELL_4_0_3(4, 0, 3),
    CELL_5_0_3(5, 0, 3),
    CELL_6_0_3(6, 0, 3),
    CELL_0_1_3(0, 1, 3),
    CELL_1_1_3(1, 1, 3),
    CELL_2_1_3(2, 1, 3),
    CELL_3_1_3(3, 1, 3),
    CELL_4_1_3(4, 1, 3),
    CELL_5_1_3(5, 1, 3),
    CELL_6_1_3(6, 1, 3),
    CELL_0_2_3(0, 2, 3),
    CELL_1_2_3(1, 2, 3),
    CELL_2_2_3(2, 2, 3),
    CELL_3_2_3(3, 2, 3),
    CELL_4_2_3(4, 2, 3),
    CELL_5_2_3(5, 2, 3),
    CELL_6_2_3(6, 2, 3),
    CELL_0_3_3(0, 3, 3),
    CELL_1_3_3(1, 3, 3),
    CELL_2_3_3(2, 3, 3),
    CELL_3_3_3(3, 3, 3),
    CELL_4_3_3(4, 3, 3),
    CELL_5_3_3(5, 3, 3),
    CELL_6_3_3(6, 3, 3),
    CELL_0_4_3(0, 4, 3),
    CELL_1_4_3(1, 4, 3),
    CELL_2_4_3(2, 4, 3),
    CELL_3_4_3(3, 4, 3),
    CELL_4_4_3(4, 4, 3),
    CELL_5_4_3(5, 4, 3),
    CELL_6_4_3(6, 4, 3),
    CELL_0_0_4(0, 0, 4),
    CELL_1_0_4(1, 0, 4),
    CELL_2_0_4(2, 0, 4),
    CELL_3_0_4(3, 0, 4),
    CELL_4_0_4(4, 0, 4),
    CELL_5_0_4(5, 0, 4),
    CELL_6_0_4(6, 0, 4),
    CELL_0_1_4(0, 1, 4),
    CELL_1_1_4(1, 1, 4),
    CELL_2_1_4(2, 1, 4),
    CELL_3_1_4(3, 1, 4),
    CELL_4_1_4(4, 1, 4),
    CELL_5_1_4(5, 1, 4),
    CELL_6_1_4(6, 1, 4),
    CELL_0_2_4(0, 2, 4),
    CELL_1_2_4(1, 2, 4),
    CELL_2_2_4(2, 2, 4),
    CELL_3_2_4(3, 2, 4),
    CELL_4_2_4(4, 2, 4),
    CELL_5_2_4(5, 2, 4),
    CELL_6_2_4(6, 2, 4),
    CELL_0_3_4(0, 3, 4),
    CELL_1_3_4(1, 3, 4),
    CELL_2_3_4(2, 3, 4),
    CELL_3_3_4(3, 3, 4),
    CELL_4_3_4(4, 3, 4),
    CELL_5_3_4(5, 3, 4),
    CELL_6_3_4(6, 3, 4),
    CELL_0_4_4(0, 4, 4),
    CELL_1_4_4(1, 4, 4),
    CELL_2_4_4(2, 4, 4),
    CELL_3_4_4(3, 4, 4),
    CELL_4_4_4(4, 4, 4),
    CELL_5_4_4(5, 4, 4),
    CELL_6_4_4(6, 4, 4),
    CELL_0_0_5(0, 0, 5),
    CELL_1_0_5(1, 0, 5),
    CELL_2_0_5(2, 0, 5),
    CELL_3_0_5(3, 0, 5),
    CELL_4_0_5(4, 0, 5),
    CELL_5_0_5(5, 0, 5),
    CELL_6_0_5(6, 0, 5),
    CELL_0_1_5(0, 1, 5),
    CELL_1_1_5(1, 1, 5),
    CELL_2_1_5(2, 1, 5),
    CELL_3_1_5(3, 1, 5),
    CELL_4_1_5(4, 1, 5),
    CELL_5_1_5(5, 1, 5),
    CELL_6_1_5(6, 1, 5),
    CELL_0_2_5(0, 2, 5),
    CELL_1_2_5(1, 2, 5),
    CELL_2_2_5(2, 2, 5),
    CELL_3_2_5(3, 2, 5),
    CELL_4_2_5(4, 2, 5),
    CELL_5_2_5(5, 2, 5),
    CELL_6_2_5(6, 2, 5),
    CELL_0_3_5(0, 3, 5),
    CELL_1_3_5(1, 3, 5),
    CELL_2_3_5(2, 3, 5),
    CELL_3_3_5(3, 3, 5),
    CELL_4_3_5(4, 3, 5),
    CELL_5_3_5(5, 3, 5),
    CELL_6_3_5(6, 3, 5),
    CELL_0_4_5(0, 4, 5),
    CELL_1_4_5(1, 4, 5),
    CELL_2_4_5(2, 4, 5),
    CELL_3_4_5(3, 4, 5),
    CELL_4_4_5(4, 4, 5),
    CELL_5_4_5(5, 4, 5),
    CELL_6_4_5(6, 4, 5);

    /**
     * Built once in the constructor, so getSerializedName returns the same string instance on
     * every call.
     */
    private final String serializedName;
    /**
     * Offsets are zero based: across the declared constants, length runs 0 to 6, width 0 to 4 and
     * height 0 to 5.
     */
    private final int lengthOffset;
    private final int widthOffset;
    private final int heightOffset;

    private SkeletonDisplayPart(int lengthOffset, int widthOffset, int heightOffset) {
        // For lengthOffset 3, widthOffset 2 and heightOffset 1 this gives "cell_3_2_1", the
        // constant name in lower case, so each of the 210 names is distinct.
        this.serializedName = "cell_" + lengthOffset + "_" + widthOffset + "_" + heightOffset;
        this.lengthOffset = lengthOffset;
        this.widthOffset = widthOffset;
        this.heightOffset = heightOffset;
    }

    /**
     * Plain getters; the offsets cannot change after construction because the fields are final.
     */
    public int lengthOffset() {
        return lengthOffset;
    }

    public int widthOffset() {
        return widthOffset;
    }

    public int heightOffset() {
        return heightOffset;
    }

    /**
     * Treats length, width and height as counts of cells, so each offset must be strictly smaller
     * than its dimension. For a 4 by 3 by 2 footprint, CELL_3_2_1 passes (3 < 4, 2 < 3, 1 < 2)
     * while CELL_4_0_0 fails. A dimension of zero or less excludes every cell, and 7, 5, 6
     * includes all of them.
     */
    public boolean isWithin(int length, int width, int height) {
        return lengthOffset < length && widthOffset < width && heightOffset < height;
    }

    /**
     * Returns the cached name from the constructor, such as "cell_0_0_0" for the first constant.
     */
    @Override
    public String getSerializedName() {
        return this.serializedName;
    }
}
