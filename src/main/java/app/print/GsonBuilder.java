/*
 * Holds fixed conversion settings and builds a ConverterOptions from them. create() copies the
 * registered factories into a new list in reverse order, then the hierarchy factories, also
 * reversed. It adds three date adapter factories only when neither dateStyle nor timeStyle is 2.
 * htmlSafe is the only setting that can change after construction.
 */
package app.print;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class GsonBuilder {
    public final Excluder excluder = Excluder.EMPTY;
    public final int version = 1;
    public final FieldNamingStrategy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
    public final HashMap instanceCreators = new HashMap();
    public final ArrayList factories = new ArrayList();
    public final ArrayList hierarchyFactories = new ArrayList();
    public final int dateStyle = 2;
    public final int timeStyle = 2;
    public boolean htmlSafe = true;

    public final ConverterOptions create() {
        int size = this.factories.size();
        ArrayList hierarchy = this.hierarchyFactories;
        // Room for both lists plus the three possible date factories; 2 factories and 1 hierarchy
        // factory give a capacity of 6.
        size += hierarchy.size() + 3;
        ArrayList allFactories = new ArrayList(size);
        allFactories.addAll(this.factories);
        // Reversing puts the most recently added factory first; [A, B] becomes [B, A].
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList(hierarchy);
        Collections.reverse(reversedHierarchy);
        // Hierarchy factories always come after all plain factories.
        allFactories.addAll(reversedHierarchy);
        int i = this.dateStyle;
        // The block runs only when neither style equals 2.
        if (!(i == 2 || this.timeStyle == 2)) {
            DateTypeAdapter dateAdapter = new DateTypeAdapter(i, this.timeStyle, Date.class);
            DateTypeAdapter timestampAdapter = new DateTypeAdapter(i, this.timeStyle, Timestamp.class);
            DateTypeAdapter sqlDateAdapter = new DateTypeAdapter(i, this.timeStyle, java.sql.Date.class);
            // Read for its side effects only.
            ClassTypeAdapterFactory dateFactory = SqlTypeAdapters.dateFactory;
            // One factory each for java.util.Date, Timestamp and java.sql.Date, in that order, at
            // the end of the list.
            allFactories.add(new ClassTypeAdapterFactory(Date.class, dateAdapter, 0));
            allFactories.add(new ClassTypeAdapterFactory(Timestamp.class, timestampAdapter, 0));
            allFactories.add(new ClassTypeAdapterFactory(java.sql.Date.class, sqlDateAdapter, 0));
        }
        return new ConverterOptions(this.excluder, this.fieldNamingPolicy, this.instanceCreators, this.htmlSafe, this.version, allFactories);
    }
}
