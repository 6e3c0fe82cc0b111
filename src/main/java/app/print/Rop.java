/*
 * Holds the twelve conditional branch opcodes as shared RopType constants. Their codes run
 * consecutively from 0x32 to 0x3d, and each is marked BRANCH_IF.
 */
package app.print;

/**
 * The conditional branch opcodes, by their Dalvik numbers.
 */
public final class Rop {
    /**
     * These first six forms compare two registers with each other.
     */
    public static final RopType IF_EQ = new RopType(0x32, "if-eq", RopType.BRANCH_IF);
    public static final RopType IF_NE = new RopType(0x33, "if-ne", RopType.BRANCH_IF);
    public static final RopType IF_LT = new RopType(0x34, "if-lt", RopType.BRANCH_IF);
    public static final RopType IF_GE = new RopType(0x35, "if-ge", RopType.BRANCH_IF);
    public static final RopType IF_GT = new RopType(0x36, "if-gt", RopType.BRANCH_IF);
    public static final RopType IF_LE = new RopType(0x37, "if-le", RopType.BRANCH_IF);
    /**
     * The z forms test a single register against zero.
     */
    public static final RopType IF_EQZ = new RopType(0x38, "if-eqz", RopType.BRANCH_IF);
    public static final RopType IF_NEZ = new RopType(0x39, "if-nez", RopType.BRANCH_IF);
    public static final RopType IF_LTZ = new RopType(0x3a, "if-ltz", RopType.BRANCH_IF);
    public static final RopType IF_GEZ = new RopType(0x3b, "if-gez", RopType.BRANCH_IF);
    public static final RopType IF_GTZ = new RopType(0x3c, "if-gtz", RopType.BRANCH_IF);
    public static final RopType IF_LEZ = new RopType(0x3d, "if-lez", RopType.BRANCH_IF);

    /**
     * The private constructor means no instance is ever made; only the static constants are used.
     */
    private Rop() {
    }
}
