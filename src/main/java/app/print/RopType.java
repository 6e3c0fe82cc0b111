package app.print;

/**
 * An opcode: its number ({@link #code}), its name, and how an instruction with it branches
 * ({@link #branchingness}, one of the BRANCH_ values).
 */
public final class RopType {
    public static final int BRANCH_NONE = 1;
    public static final int BRANCH_RETURN = 2;
    public static final int BRANCH_GOTO = 3;
    public static final int BRANCH_IF = 4;
    public static final int BRANCH_SWITCH = 5;
    public static final int BRANCH_THROW = 6;

    public final int code;
    public final String name;
    public final int branchingness;

    public RopType(int code, String name, int branchingness) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (branchingness < BRANCH_NONE || branchingness > BRANCH_THROW) {
            throw new IllegalArgumentException("invalid branchingness: " + branchingness);
        }
        this.code = code;
        this.name = name;
        this.branchingness = branchingness;
    }

    @Override
    public String toString() {
        return name;
    }
}
