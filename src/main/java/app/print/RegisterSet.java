/*
 * Fixed-size array of CacheSlot entries in which null marks an empty slot. The number of non-null
 * slots is cached in cachedCount and recomputed by countNonNull only when that field is negative.
 * equals uses the count as a quick reject before comparing slot by slot. hashCode and toString
 * scan the array directly and treat null slots as hash 0 or skip them. Size zero passes false to
 * the Freezable constructor.
 */
package app.print;

/**
 * A collection of cache slots.
 */
public final class RegisterSet extends Freezable {
    static {
        // Builds and discards one zero-size instance when the class loads.
        new RegisterSet(0);
    }

    /**
     * Public and mutable, so code that stores into it must set cachedCount negative or
     * countNonNull returns a stale value.
     */
    public final CacheSlot[] regs;
    // A negative value means the non-null count has to be recomputed.
    public int cachedCount;

    public RegisterSet(int bits) {
        super(bits != 0);
        regs = new CacheSlot[bits];
        // Zero is correct here because a new array holds only nulls.
        cachedCount = 0;
    }

    public final CacheSlot getRegister(int index) {
        try {
            // A negative index or one past the end is reported as IllegalArgumentException rather
            // than an array exception.
            return regs[index];
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new IllegalArgumentException("bogus reg");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof RegisterSet)) {
            return false;
        }
        RegisterSet thother = (RegisterSet) other;

        CacheSlot[] otherRegs = thother.regs;
        CacheSlot[] thisRegs = this.regs;
        int sz = thisRegs.length;

        // Sets with different lengths or non-null counts are rejected before any slot is compared.
        if (sz != otherRegs.length
                || countNonNull() != thother.countNonNull()) {
            return false;
        }

        for (int i = 0; i < sz; i++) {
            CacheSlot spec1, spec2;

            spec1 = thisRegs[i];
            spec2 = otherRegs[i];

            // Slots match when they are the same reference, which covers both null, or when the
            // first is non-null and equals the second.
            if (spec1 != spec2 && (spec1 == null || !spec1.equals(spec2))) {
                return false;
            }
        }

        return true;
    }

    public final int countNonNull() {
        if (cachedCount >= 0) {
            return cachedCount;
        }

        int sz = regs.length;
        int result = 0;

        for (int i = 0; i < sz; i++) {
            CacheSlot spec1;
            spec1 = regs[i];
            if (spec1 != null) {
                result++;
            }
        }

        cachedCount = result;
        return result;
    }

    @Override
    public final int hashCode() {
        int result = 0;

        // Null slots add 0, so the hash depends on slot position. For example, slots with hashes 5
        // and null give (0*31+5)*31+0 = 155.
        for (CacheSlot thisReg  : regs) {
            int hash;
            if (thisReg == null) {
                hash = 0;
            } else {
                hash = thisReg.hashCode();
            }

            result = (result * 31) + hash;
        }

        return result;
    }

    @Override
    public final String toString() {
        int len;
        CacheSlot[] localRegs = this.regs;

        len = localRegs.length;
        // The capacity of 25 characters per slot is only a sizing guess; the builder grows if
        // needed.
        StringBuilder result = new StringBuilder(len * 25);
        result.append('{');

        boolean first = true;

        for (int i = 0; i < len; i++) {
            CacheSlot rs = localRegs[i];
            if (rs == null) {
                continue;
            }

            // Puts ", " between non-null entries only, so an empty set prints as {}.
            if (!first) {
                result.append(", ");
            } else {
                first = false;
            }

            result.append(rs);
        }

        result.append('}');
        return result.toString();
    }
}
