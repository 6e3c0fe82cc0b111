package app.print;

/**
 * A Java type as the dx copies see it: its descriptor ("I", "Ljava/lang/Object;", "[B"), its
 * basic type code ({@link #handle}, one of the BT_ values) and its human-readable name. Two
 * instances with the same descriptor are equal.
 */
public final class DataType implements Handle, Comparable<DataType> {
    public static final int BT_VOID = 0;
    public static final int BT_BOOLEAN = 1;
    public static final int BT_BYTE = 2;
    public static final int BT_CHAR = 3;
    public static final int BT_DOUBLE = 4;
    public static final int BT_FLOAT = 5;
    public static final int BT_INT = 6;
    public static final int BT_LONG = 7;
    public static final int BT_SHORT = 8;
    public static final int BT_OBJECT = 9;
    public static final int BT_ADDR = 10;

    private static final String[] PRIMITIVE_NAMES =
            {"void", "boolean", "byte", "char", "double", "float", "int", "long", "short"};

    public static final DataType BYTE = new DataType("B");
    public static final DataType CHAR = new DataType("C");
    public static final DataType DOUBLE = new DataType("D");

    /** int */
    public static final DataType ALPHA = new DataType("I");
    /** long */
    public static final DataType BETA = new DataType("J");
    /** float */
    public static final DataType GAMMA = new DataType("F");
    /** double */
    public static final DataType DELTA = DOUBLE;
    /** java.lang.Object */
    public static final DataType EPSILON = new DataType("Ljava/lang/Object;");
    /** the return address of a subroutine */
    public static final DataType ZETA = new DataType("<addr>");
    /** java.lang.Throwable */
    public static final DataType ETA = new DataType("Ljava/lang/Throwable;");

    /** The array types: int[], long[], float[], double[], Object[], boolean[], byte[], char[], short[]. */
    public static final DataType ALPHA_GROUP = new DataType("[I");
    public static final DataType BETA_GROUP = new DataType("[J");
    public static final DataType GAMMA_GROUP = new DataType("[F");
    public static final DataType DELTA_GROUP = new DataType("[D");
    public static final DataType EPSILON_GROUP = new DataType("[Ljava/lang/Object;");
    public static final DataType THETA_GROUP = new DataType("[Z");
    public static final DataType IOTA_GROUP = new DataType("[B");
    public static final DataType KAPPA_GROUP = new DataType("[C");
    public static final DataType LAMBDA_GROUP = new DataType("[S");

    public final String descriptor;
    public final int handle;

    public DataType(String descriptor) {
        this.descriptor = descriptor;
        this.handle = basicType(descriptor);
    }

    private static int basicType(String descriptor) {
        if (descriptor.isEmpty()) {
            throw new IllegalArgumentException("empty descriptor");
        }
        switch (descriptor.charAt(0)) {
            case 'V': return BT_VOID;
            case 'Z': return BT_BOOLEAN;
            case 'B': return BT_BYTE;
            case 'C': return BT_CHAR;
            case 'D': return BT_DOUBLE;
            case 'F': return BT_FLOAT;
            case 'I': return BT_INT;
            case 'J': return BT_LONG;
            case 'S': return BT_SHORT;
            case '[': return BT_OBJECT;
            case 'L':
                if (descriptor.length() > 2 && descriptor.endsWith(";")) {
                    return BT_OBJECT;
                }
                break;
            case '<':
                if (descriptor.equals("<addr>")) {
                    return BT_ADDR;
                }
                break;
        }
        throw new IllegalArgumentException("bad descriptor: " + descriptor);
    }

    /**
     * The registers a value of this type takes: 2 for long and double, else 1.
     */
    public int width() {
        return (handle == BT_LONG || handle == BT_DOUBLE) ? 2 : 1;
    }

    /**
     * The name as Java source writes it: "int", "java.lang.Object", "byte[]".
     */
    public String toHuman() {
        if (handle == BT_ADDR) {
            return descriptor;
        }
        if (handle != BT_OBJECT) {
            return PRIMITIVE_NAMES[handle];
        }
        if (descriptor.charAt(0) == '[') {
            return new DataType(descriptor.substring(1)).toHuman() + "[]";
        }
        return descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
    }

    /**
     * The human-readable name, under the name TypeListConstant reads it by.
     */
    public String displayName() {
        return toHuman();
    }

    /**
     * The human-readable name, under the name ThrowingCstInsn reads it by.
     */
    public String toDisplayString() {
        return toHuman();
    }

    @Override
    public DataType getDataType() {
        return this;
    }

    @Override
    public int getHandle() {
        return handle;
    }

    @Override
    public int compareTo(DataType other) {
        return descriptor.compareTo(other.descriptor);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataType && descriptor.equals(((DataType) other).descriptor);
    }

    @Override
    public int hashCode() {
        return descriptor.hashCode();
    }

    @Override
    public String toString() {
        return descriptor;
    }
}
