/*
 * Holds a fixed table of 30 layout versions, each with a number, width and height, block width and
 * height, and a BlockGroup. The constructor derives totalCodewords by summing over the group's
 * block specs, and toString prints only the version number.
 */
package app.print;

public final class LayoutVersion {
    /**
     * Entries 1 to 24 have equal width and height while 25 to 30 differ; entry 24 builds its group
     * from two BlockSpecs instead of a number and one BlockSpec.
     */
    public static final LayoutVersion[] VERSIONS = {new LayoutVersion(1, 10, 10, 8, 8, new BlockGroup(5, new BlockSpec(1, 3, 3))), new LayoutVersion(2, 12, 12, 10, 10, new BlockGroup(7, new BlockSpec(1, 5, 3))), new LayoutVersion(3, 14, 14, 12, 12, new BlockGroup(10, new BlockSpec(1, 8, 3))), new LayoutVersion(4, 16, 16, 14, 14, new BlockGroup(12, new BlockSpec(1, 12, 3))), new LayoutVersion(5, 18, 18, 16, 16, new BlockGroup(14, new BlockSpec(1, 18, 3))), new LayoutVersion(6, 20, 20, 18, 18, new BlockGroup(18, new BlockSpec(1, 22, 3))), new LayoutVersion(7, 22, 22, 20, 20, new BlockGroup(20, new BlockSpec(1, 30, 3))), new LayoutVersion(8, 24, 24, 22, 22, new BlockGroup(24, new BlockSpec(1, 36, 3))), new LayoutVersion(9, 26, 26, 24, 24, new BlockGroup(28, new BlockSpec(1, 44, 3))), new LayoutVersion(10, 32, 32, 14, 14, new BlockGroup(36, new BlockSpec(1, 62, 3))), new LayoutVersion(11, 36, 36, 16, 16, new BlockGroup(42, new BlockSpec(1, 86, 3))), new LayoutVersion(12, 40, 40, 18, 18, new BlockGroup(48, new BlockSpec(1, 114, 3))), new LayoutVersion(13, 44, 44, 20, 20, new BlockGroup(56, new BlockSpec(1, 144, 3))), new LayoutVersion(14, 48, 48, 22, 22, new BlockGroup(68, new BlockSpec(1, 174, 3))), new LayoutVersion(15, 52, 52, 24, 24, new BlockGroup(42, new BlockSpec(2, 102, 3))), new LayoutVersion(16, 64, 64, 14, 14, new BlockGroup(56, new BlockSpec(2, 140, 3))), new LayoutVersion(17, 72, 72, 16, 16, new BlockGroup(36, new BlockSpec(4, 92, 3))), new LayoutVersion(18, 80, 80, 18, 18, new BlockGroup(48, new BlockSpec(4, 114, 3))), new LayoutVersion(19, 88, 88, 20, 20, new BlockGroup(56, new BlockSpec(4, 144, 3))), new LayoutVersion(20, 96, 96, 22, 22, new BlockGroup(68, new BlockSpec(4, 174, 3))), new LayoutVersion(21, 104, 104, 24, 24, new BlockGroup(56, new BlockSpec(6, 136, 3))), new LayoutVersion(22, 120, 120, 18, 18, new BlockGroup(68, new BlockSpec(6, 175, 3))), new LayoutVersion(23, 132, 132, 20, 20, new BlockGroup(62, new BlockSpec(8, 163, 3))), new LayoutVersion(24, 144, 144, 22, 22, new BlockGroup(new BlockSpec(8, 156, 3), new BlockSpec(2, 155, 3))), new LayoutVersion(25, 8, 18, 6, 16, new BlockGroup(7, new BlockSpec(1, 5, 3))), new LayoutVersion(26, 8, 32, 6, 14, new BlockGroup(11, new BlockSpec(1, 10, 3))), new LayoutVersion(27, 12, 26, 10, 24, new BlockGroup(14, new BlockSpec(1, 16, 3))), new LayoutVersion(28, 12, 36, 10, 16, new BlockGroup(18, new BlockSpec(1, 22, 3))), new LayoutVersion(29, 16, 36, 14, 16, new BlockGroup(24, new BlockSpec(1, 32, 3))), new LayoutVersion(30, 16, 48, 14, 22, new BlockGroup(28, new BlockSpec(1, 49, 3)))};
    public final BlockGroup ecBlocks;
    public final int height;
    public final int number;
    /**
     * Sum computed once in the constructor from the group's specs and its ecCodewords.
     */
    public final int totalCodewords;
    public final int width;
    public final int blockWidth;
    public final int blockHeight;

    public LayoutVersion(int number, int width, int height, int blockWidth, int blockHeight, BlockGroup ecBlocks) {
        this.number = number;
        this.width = width;
        this.height = height;
        this.blockWidth = blockWidth;
        this.blockHeight = blockHeight;
        this.ecBlocks = ecBlocks;
        // The same ecCodewords value is added to every spec, because the group holds one per-block
        // count shared by all its specs.
        int ecCodewords = ecBlocks.ecCodewords;
        int total = 0;
        BlockSpec[] ecbArray = (BlockSpec[]) ecBlocks.blocks;
        for (BlockSpec ecBlock : ecbArray) {
            int ecBlockCount = ecBlock.count;
            int dataCodewords = ecBlock.dataCodewords;
            // Each spec contributes count times (data plus ec codewords). Example: a group with
            // ecCodewords 5 and one spec with count 1 and dataCodewords 3 gives 1 * (3 + 5) = 8;
            // with more specs, their products are added.
            total += ecBlockCount * (dataCodewords + ecCodewords);
        }
        this.totalCodewords = total;
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.number);
    }
}
