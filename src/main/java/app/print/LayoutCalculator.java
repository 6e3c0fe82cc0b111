/*
 * Sizes an output image from a Binarizer's block list. When the cached register count is -1, a
 * RegisterCounter visits every instruction to compute it. An InlineChecker then visits every
 * instruction again and may clear a shared one-element flag. The image gets three slots per block
 * plus one slot per instruction. The result size is the register count, plus flags when the flag
 * was cleared. The constructor then links a LayoutHandle to this calculator and to the new
 * BinaryImage. prependDescriptor separately builds an operand list for an instruction with the
 * result slot placed in front.
 */
package app.print;

import com.android.dx.dex.DexOptions;

public final class LayoutCalculator {
    public final Binarizer source;
    public final Binarizer copy;
    public final int flags;
    public int[] offsets;
    public final LayoutHandle handle;
    public final BinaryImage encoder;
    public final int resultSize;
    public final boolean allInlined;

    public LayoutCalculator(Binarizer source, int flags, DexOptions client2) {
        this.source = source;
        this.copy = new Binarizer(source);
        this.flags = flags;
        this.offsets = null;
        // The one-element array lets the InlineChecker report back through the visitor; it stays
        // true unless the checker clears it.
        boolean[] inlined = new boolean[]{true};
        BlockList blocks = (BlockList) source.blocks;
        // -1 marks a register count that has not been computed yet; the result is cached on the
        // block list so later reads skip this walk.
        if (blocks.regCount == -1) {
            RegisterCounter counter = new RegisterCounter();
            counter.count = 0;
            int blockCount = blocks.items.length;

            for (int i = 0; i < blockCount; ++i) {
                InsnList insns = ((Block) blocks.get(i)).insns;
                int insnCount = insns.items.length;

                for (int k = 0; k < insnCount; ++k) {
                    ((Insn) insns.get(k)).accept(counter);
                }
            }

            blocks.regCount = counter.count;
        }

        int regCount = blocks.regCount;
        InlineChecker checker = new InlineChecker(inlined, regCount, flags);
        int blockCount = blocks.items.length;

        for (int i = 0; i < blockCount; ++i) {
            InsnList insns = ((Block) blocks.get(i)).insns;
            int insnCount = insns.items.length;

            for (int k = 0; k < insnCount; ++k) {
                ((Insn) insns.get(k)).accept(checker);
            }
        }

        this.allInlined = inlined[0];
        // Example: 4 blocks holding 2, 3, 0 and 5 instructions give blockSlots 12 and totalSize
        // 22. A null block adds no instructions.
        int blockSlots = 3 * blocks.items.length;
        int totalSize = blockSlots;
        int length = blocks.items.length;

        for (int i = 0; i < length; ++i) {
            Block block = (Block) blocks.items[i];
            if (block != null) {
                totalSize += block.insns.items.length;
            }
        }

        if (blocks.regCount == -1) {
            RegisterCounter counter = new RegisterCounter();
            counter.count = 0;
            int count = blocks.items.length;

            for (int i = 0; i < count; ++i) {
                InsnList insns = ((Block) blocks.get(i)).insns;
                int insnCount = insns.items.length;

                for (int k = 0; k < insnCount; ++k) {
                    ((Insn) insns.get(k)).accept(counter);
                }
            }

            blocks.regCount = counter.count;
        }

        // Example: regCount 10 and flags 2 give resultSize 10 when allInlined is true and 12 when
        // it is false.
        this.resultSize = blocks.regCount + (!this.allInlined ? this.flags : 0);
        this.encoder = new BinaryImage(client2, totalSize, blockSlots, this.resultSize, flags);
        LayoutHandle handler = new LayoutHandle();
        handler.calculator = this;
        handler.image = this.encoder;
        this.handle = handler;
    }

    /**
     * Returns sources unchanged when result is null. Otherwise it returns a new list one entry
     * longer, with result at index 0 and the sources shifted right by one.
     */
    public static TypeList prependDescriptor(Insn insn, CacheSlot result) {
        TypeList sources = insn.sources;
        int opcode = insn.opcode.code;
        // For opcodes 14, 16, 20, 21 and 22 with exactly two sources, the sources are swapped when
        // the second one has result's index. For example, with result at index 5 and sources (3,
        // 5), the list becomes (5, 3) before result is prepended.
        switch (opcode) {
        case 14:
        case 16:
        case 20:
        case 21:
        case 22:
            if (result != null && sources.items.length == 2 && result.index == ((CacheSlot) sources.get(1)).index) {
                sources = TypeList.of((CacheSlot) sources.get(1), (CacheSlot) sources.get(0));
            }
        }

        if (result == null) {
            return sources;
        } else {
            int size = sources.items.length + 1;
            TypeList prepended = new TypeList(size);

            for (int i = 0; i < size - 1; ++i) {
                prepended.set(i + 1, sources.get(i));
            }

            prepended.set(0, result);
            // Immutability carries over: an immutable source list yields an immutable prepended
            // list, and a mutable one leaves the new list as constructed.
            if (!sources.mutable) {
                prepended.mutable = false;
            }

            return prepended;
        }
    }
}
