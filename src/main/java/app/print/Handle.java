package app.print;

/**
 * Something that bears a type: a register's type, a typed constant, or a DataType itself.
 */
public interface Handle {
    /**
     * The type borne.
     */
    DataType getDataType();

    /**
     * The basic type code of the type borne ({@link DataType#handle}).
     */
    int getHandle();

    /**
     * The type borne, under the name ForwardingItem reads it by.
     */
    default DataType getDelegate() {
        return getDataType();
    }
}
