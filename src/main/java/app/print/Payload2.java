package app.print;

import java.util.ArrayList;

public final class Payload2 {
        public Object cache;
        public final String extra;
        public final String label;
        public final ArrayList entries;
        public final int start;
        public final int end;
        public final byte[] data;

        public Payload2(byte[] bArr,
                        String str,
                        ArrayList arrayList,
                        String str2) {
            // The short form sets both start and end to -1.
            this(bArr, str, arrayList, str2, -1, -1);
        }

        public Payload2(byte[] bArr,
                        String str,
                        ArrayList arrayList,
                        String str2,
                        int i,
                        int i2) {
            this.data = bArr;
            this.label = str;
            this.entries = arrayList;
            this.extra = str2;
            this.start = i2;
            this.end = i;
        }
    }
