package app.print;

/**
 * An instruction of the Dalvik form: its registers ({@link #registers}, the same list as the
 * sources) and, once assigned, its address in the code ({@link #address}, -1 until then).
 */
public abstract class DalvikInstruction extends DataEvent {
    public final TypeList registers;
    public int address;

    public DalvikInstruction(RopType opcode, Placeholder2 position, TypeList registers) {
        super(opcode, position, null, registers);
        this.registers = registers;
        this.address = -1;
    }

    /**
     * The address, in 16-bit code units.
     */
    public final int position() {
        if (address < 0) {
            throw new RuntimeException("address not yet known");
        }
        return address;
    }

    public final void setAddress(int address) {
        if (address < 0) {
            throw new IllegalArgumentException("address < 0");
        }
        this.address = address;
    }
}
