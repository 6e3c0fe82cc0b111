/*
 * Gson TypeAdapter for dates, with the kind fixed at construction. Kind 0 reads and writes
 * java.sql.Date with "MMM d, yyyy", kind 1 reads and writes java.sql.Time with "hh:mm:ss a", and
 * kind 2 reads java.util.Date or dateType through an ordered list of DateFormats. Both read and
 * write dispatch on kind. The format field is a SimpleDateFormat for kinds 0 and 1 but an
 * ArrayList<DateFormat> for kind 2, so its casts depend on kind. Every use of a format runs inside
 * synchronized(this) because DateFormat instances hold mutable parse state.
 */
package app.print;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {

    public static final TypeFactory DATE_FACTORY = new TypeFactory(3);

    public static final TypeFactory TIME_FACTORY = new TypeFactory(4);

    public static final TypeFactory DATE_TIME_FACTORY = new TypeFactory(1);

    /**
     * kind picks both the read/write branch and the shape of format, a single SimpleDateFormat or
     * a list, so the two always have to agree.
     */
    public final int kind;
    public final Object format;
    /**
     * What kind 2 reads into: java.util.Date, or Timestamp or java.sql.Date for GsonBuilder's
     * styles.
     */
    public Class dateType = java.util.Date.class;

    public DateTypeAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.format = new SimpleDateFormat("hh:mm:ss a");
                return;
            case 2:
                // On read the formats are tried in list order, and on write only the first is
                // used, so the US-locale default style goes first. The default-locale format is
                // added only when the default locale differs from US, which avoids a duplicate
                // entry.
                ArrayList<DateFormat> formatList = new ArrayList<>();
                this.format = formatList;
                Locale enUs = Locale.US;
                formatList.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, enUs));
                if (!Locale.getDefault().equals(enUs)) {
                    formatList.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
                }
                // On Java 9 and later, the pre-Java-9 US layout is appended so that strings
                // written in that older layout still parse.
                if (JavaVersion.MAJOR_VERSION >= 9) {
                    formatList.add(PreJava9DateFormatProvider.getUSDateTimeFormat(2, 2));
                }
                return;
            default:
                this.format = new SimpleDateFormat("MMM d, yyyy");
        }
    }

    /**
     * Kind 2 with GsonBuilder's DateFormat styles, reading values of dateType.
     */
    public DateTypeAdapter(int dateStyle, int timeStyle, Class dateType) {
        // Builds the same ordered list as kind 2 in the other constructor, but with the caller's
        // DateFormat style constants instead of DEFAULT.
        this.kind = 2;
        this.dateType = dateType;
        ArrayList<DateFormat> formatList = new ArrayList<>();
        this.format = formatList;
        formatList.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formatList.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (JavaVersion.MAJOR_VERSION >= 9) {
            formatList.add(PreJava9DateFormatProvider.getUSDateTimeFormat(dateStyle, timeStyle));
        }
    }

    /**
     * Rebuilds the parsed date as dateType from its millisecond value. For example, with dateType
     * java.sql.Date, a parse yielding 0 ms returns new java.sql.Date(0). For any type other than
     * Timestamp or java.sql.Date, the parsed object is returned as is.
     */
    private Object toDateType(java.util.Date date) {
        if (dateType == java.sql.Timestamp.class) {
            return new java.sql.Timestamp(date.getTime());
        }
        return dateType == java.sql.Date.class ? new java.sql.Date(date.getTime()) : date;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        switch (kind) {
            case 0:
                writeSqlDate(out, value);
                break;

            case 1:
                writeSqlTime(out, value);
                break;

            default:
                // A null value writes JSON null. Otherwise the text comes only from the first list
                // entry, so written values always use the US-locale format.
                java.util.Date dateTime = (java.util.Date) value;
                synchronized (this) {
                    if (dateTime == null) {
                        out.nullValue();
                        return;
                    }
                    DateFormat format = ((ArrayList<DateFormat>) this.format).get(0);
                    String dateFormatAsString = format.format(dateTime);
                    out.value(dateFormatAsString);
                }
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        switch (kind) {
            case 0:
                return readSqlDate(in);

            case 1:
                return readSqlTime(in);

            default:
                break;
        }
        // For kind 2, a JSON null is consumed and returns null before any format is tried.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String date = in.nextString();
        synchronized (this) {
            // The first format that parses wins, and a ParseException only moves on to the next
            // one. For example, on a US-locale device under Java 9+, the list holds the US default
            // format and then the pre-Java-9 US one.
            for (DateFormat dateFormat : (ArrayList<DateFormat>) format) {
                try {
                    return toDateType(dateFormat.parse(date));
                } catch (ParseException ignored) {
                }
            }
            // ISO parsing is the last fallback. Its failure becomes a WrappedException carrying
            // the input text.
            try {
                return toDateType(ISO8601Utils.parse(date, new ParsePosition(0)));
            } catch (ParseException e) {
                throw new WrappedException(date, e);
            }
        }
    }

    /**
     * Kind 0 read: JSON null gives null. Otherwise the text is parsed with the single
     * SimpleDateFormat and turned into java.sql.Date by its millisecond value, and a parse failure
     * becomes a WrappedException.
     */
    private Object readSqlDate(JsonReader in) throws IOException {
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                long utilDate = ((SimpleDateFormat) format).parse(in.nextString()).getTime();
                return new java.sql.Date(utilDate);
            } catch (ParseException e) {
                throw new WrappedException(e);
            }
        }
    }

    /**
     * Same steps as readSqlDate, but the parsed milliseconds become java.sql.Time.
     */
    private Object readSqlTime(JsonReader in) throws IOException {
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                java.util.Date date = ((SimpleDateFormat) format).parse(in.nextString());
                return new java.sql.Time(date.getTime());
            } catch (ParseException e) {
                throw new WrappedException(e);
            }
        }
    }

    private void writeSqlDate(JsonWriter out, Object value) throws IOException {
        java.sql.Date datetime = (java.sql.Date) value;
        synchronized (this) {
            // A null date passes a null string to out.value, which JsonWriter writes as JSON null.
            String dateFormatAsString = datetime == null ? null : ((SimpleDateFormat) format).format(datetime);
            out.value(dateFormatAsString);
        }
    }

    private void writeSqlTime(JsonWriter out, Object value) throws IOException {
        java.sql.Time datetime = (java.sql.Time) value;
        synchronized (this) {
            String dateFormatAsString = datetime == null ? null : ((SimpleDateFormat) format).format(datetime);
            out.value(dateFormatAsString);
        }
    }
}
