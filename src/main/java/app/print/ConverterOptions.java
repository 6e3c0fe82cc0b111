package app.print;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Gson of the gson copies: the settings GsonBuilder gathers and the chain of factories that
 * find the adapter of a type. The excluder is asked first, then the builder's factories in their
 * order; a type none of them takes gets the served gson's built-in adapter, made with the same
 * settings.
 */
public final class ConverterOptions {
    public final Excluder excluder;
    public final boolean htmlSafe;
    public final List factories;
    private final Gson builtIns;
    private final ConcurrentHashMap<TypeToken, TypeAdapter> adapters = new ConcurrentHashMap<>();

    /**
     * longSerializationPolicy is the shrinker's code of gson's LongSerializationPolicy: its
     * ordinal + 1 (GsonBuilder passes 1, DEFAULT). instanceCreators maps a Type to its
     * InstanceCreator.
     */
    public ConverterOptions(Excluder excluder, FieldNamingStrategy fieldNamingStrategy, Map instanceCreators,
                            boolean htmlSafe, int longSerializationPolicy, List factories) {
        this.excluder = excluder;
        this.htmlSafe = htmlSafe;
        ArrayList all = new ArrayList(factories.size() + 1);
        all.add(excluder);
        all.addAll(factories);
        this.factories = Collections.unmodifiableList(all);
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder()
                .setFieldNamingStrategy(fieldNamingStrategy)
                .setLongSerializationPolicy(LongSerializationPolicy.values()[longSerializationPolicy - 1]);
        for (Object entry : instanceCreators.entrySet()) {
            Map.Entry creator = (Map.Entry) entry;
            builder.registerTypeAdapter((Type) creator.getKey(), (InstanceCreator) creator.getValue());
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        this.builtIns = builder.create();
    }

    /**
     * The adapter of type, found once and then kept.
     */
    public TypeAdapter adapterFor(TypeToken type) {
        TypeAdapter cached = adapters.get(type);
        if (cached != null) {
            return cached;
        }
        TypeAdapter adapter = delegateAdapter(null, type);
        TypeAdapter raced = adapters.putIfAbsent(type, adapter);
        return raced != null ? raced : adapter;
    }

    /**
     * The adapter of the first factory after skipPast that takes type (from the first factory
     * when skipPast is null), so a factory can wrap the adapter that it would otherwise hide.
     */
    public TypeAdapter delegateAdapter(TypeAdapterFactory skipPast, TypeToken type) {
        boolean skipPastFound = skipPast == null;
        for (Object each : factories) {
            TypeAdapterFactory factory = (TypeAdapterFactory) each;
            if (!skipPastFound) {
                skipPastFound = factory == skipPast;
                continue;
            }
            TypeAdapter candidate = factory.create(this, type);
            if (candidate != null) {
                return candidate;
            }
        }
        return builtIns.getAdapter(com.google.gson.reflect.TypeToken.get(type.type));
    }

    /**
     * A writer with this configuration's HTML escaping; nulls in objects are left out, as gson
     * does by default.
     */
    public JsonWriter newJsonWriter(Writer writer) {
        JsonWriter jsonWriter = new JsonWriter(writer);
        jsonWriter.setHtmlSafe(htmlSafe);
        jsonWriter.setSerializeNulls(false);
        return jsonWriter;
    }
}
