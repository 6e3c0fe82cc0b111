/*
 * Checks that a section's references fit the 65536 limit of one dex file and numbers them. When
 * there are too many, it counts the items per owning package, sorted by package name, and throws a
 * PrintException. The message gives the total, the limit and each package's count, and speaks of
 * method references for a MethodRefSection and field references otherwise. When they fit, each
 * item gets its position in items() order as its index.
 */
package app.print;

import java.util.Collection;
import java.util.Formatter;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ReferenceCounter extends SizedBlock {
    public ReferenceCounter(String verboseOption, EncodeContext fileBuffer, int fieldsSize) {
        super(verboseOption, fileBuffer, fieldsSize);
    }

    @Override
    public final void prepare() {
        TreeMap<String, AtomicInteger> pkgRefCounts;
        // a single dex file holds at most 65536 references
        if (items().size() > 65536) {
            pkgRefCounts = new TreeMap<String, AtomicInteger>();
            for (ReferenceItem item : (Collection<ReferenceItem>) items()) {
                String name;
                String s = item.owner.getType().descriptor;
                // A descriptor without the first searched character is counted under "default".
                // Otherwise the package name runs from two past the last index of the second
                // character (index 1 when that character is absent) up to the last index of the
                // first, with slashes turned into dots.
                int i3 = s.lastIndexOf(47);
                int i2 = s.lastIndexOf(91);
                if (i3 == -1) {
                    name = "default";
                } else {
                    name = s.substring(i2 + 2, i3).replace('/', '.');
                }
                AtomicInteger atomicInteger = pkgRefCounts.get(name);
                if (atomicInteger == null) {
                    atomicInteger = new AtomicInteger();
                    pkgRefCounts.put(name, atomicInteger);
                }
                atomicInteger.incrementAndGet();
            }
            // %6d right-aligns each count in six columns. The Formatter is closed in finally even
            // if formatting throws.
            Formatter formatter = new Formatter();
            String message;
            try {
                Object[] objArr = new Object[3];
                objArr[0] = this instanceof MethodRefSection ? "method" : "field";
                objArr[1] = Integer.valueOf(items().size());
                objArr[2] = Integer.valueOf(65536);
                formatter.format("Too many %1$s references to fit in one dex file: %2$d; max is %3$d.%nYou may try using multi-dex. If multi-dex is enabled then the list of classes for the main dex list is too large.%nReferences by package:", objArr);
                for (Map.Entry<String, AtomicInteger> entry : pkgRefCounts.entrySet()) {
                    formatter.format("%n%6d %s", Integer.valueOf(entry.getValue().get()), entry.getKey());
                }
                message = formatter.toString();
            } finally {
                formatter.close();
            }
            throw new PrintException(message, null);
        }
        // Indices run from 0 upward with no gaps, following the iteration order of items().
        int i = 0;
        for (ReferenceItem item : (Collection<ReferenceItem>) items()) {
            int i8 = i + 1;
            item.setIndex(i);
            i = i8;
        }
    }
}
