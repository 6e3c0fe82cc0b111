/*
 * A logger that tags each message with the caller's source position and reformats its text.
 * popTag, when the superclass supplies no tag, finds the first stack frame outside the logging
 * classes, stores a "Class.method()" prefix in explicitTag and returns "(File:line)" as the tag.
 * printLog puts explicitTag in front of the message, pretty-prints JSON objects and splits output
 * too long for one log call. explicitTag is state shared between the two, so printLog uses
 * whatever the last popTag stored.
 */
package app.print;

import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

public class DebugLogTree extends AbstractLogger {
    /**
     * Frames from these classes are skipped when looking for the caller: Timber, its forest of
     * planted trees, and the trees here.
     */
    public final List IGNORED_CLASSES = CollectionsKt.listOf(new String[]{Timber.class.getName(), Timber.asTree().getClass().getName(), AbstractLogger.class.getName(), DebugLogTree.class.getName()});
    /**
     * Final and true, so popTag always takes the short "(File:line)" branch and keeps the method
     * in explicitTag.
     */
    public final boolean fullTagEnabled = true;
    /**
     * Written by popTag and read by printLog; left unchanged when the superclass supplies a tag,
     * so that message carries the previous caller's prefix.
     */
    public String explicitTag = "";
    /**
     * Matches one or more trailing $number groups, such as the $1$2 in Foo$1$2.
     */
    public static final Pattern ANONYMOUS_SUFFIX = Pattern.compile("(\\$\\d+)+$");

    @Override
    public final String popTag() {
        // A tag from the superclass is returned as is and the stack is not inspected.
        String tag = super.popTag();
        if (tag == null) {
            // The captured frames begin inside the logging classes themselves, which is why those
            // are skipped to reach the code that logged.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            for (StackTraceElement element : stackTrace) {
                if (!this.IGNORED_CLASSES.contains(element.getClassName())) {
                    if (this.fullTagEnabled) {
                        String className = getClassName(element);
                        String fileName = element.getFileName();
                        // strip the file extension
                        int length = fileName.length();
                        for (int i = 0; i < length; i++) {
                            if (fileName.charAt(i) == '.') {
                                fileName = fileName.substring(0, i);
                                break;
                            }
                        }
                        // The file's base name is removed from the class name, so class
                        // MainActivity$Loader in MainActivity.kt with method run gives
                        // "$Loader.run()", and a top-level class gives ".run()".
                        this.explicitTag = String.format("%s.%s()", StringsKt.replaceFirst(className, fileName, "", false), element.getMethodName());
                        String.format("(%s:%d)", element.getFileName(), Integer.valueOf(element.getLineNumber()));
                        // The returned tag looks like "(MainActivity.kt:42)".
                        return "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
                    }
                    String fileName = element.getFileName();
                    Integer lineNumber = element.getLineNumber();
                    String className = getClassName(element);
                    String baseName = element.getFileName();
                    // strip the file extension
                    int length = baseName.length();
                    for (int i = 0; i < length; i++) {
                        if (baseName.charAt(i) == '.') {
                            baseName = baseName.substring(0, i);
                            break;
                        }
                    }
                    // One tag with both parts, e.g. "(MainActivity.kt:42) $Loader.run()".
                    return String.format("(%s:%d) %s.%s()", fileName, lineNumber, StringsKt.replaceFirst(className, baseName, "", false), element.getMethodName());
                }
            }
            // Reached only when every frame belongs to an ignored class.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        return tag;
    }

    @Override
    public void printLog(int priority, String tag, String message) {
        // The trimmed text decides whether the message looks like a JSON object, but the untrimmed
        // message is parsed; on success it is re-indented by three spaces.
        String formatted = StringsKt.trim((CharSequence) message).toString();
        int start = 0;
        if (StringsKt.startsWith(formatted, "{", false) && StringsKt.endsWith(formatted, "}", false)) {
            try {
                formatted = new JSONObject(message).toString(3);
            } catch (JSONException e) {
                // not valid JSON, log the trimmed message as it is
            }
        }
        String line = this.explicitTag + ": " + formatted;
        if (line.length() < 4000) {
            // Priority 7 is Android's ASSERT level and goes through Log.wtf; other priorities go
            // through Log.println.
            if (priority == 7) {
                Log.wtf(tag, line);
                return;
            } else {
                Log.println(priority, tag, line);
                return;
            }
        }
        // Split long messages at line breaks into chunks of at most 4000 characters.
        int length = line.length();
        // Each newline-delimited segment is sent in pieces of at most 4000 characters and the
        // newline itself is not logged; a 9000-character line with no newline goes out as 4000,
        // 4000 and 1000 characters.
        while (start < length) {
            int newline = StringsKt.indexOf(line, '\n', start, false);
            if (newline == -1) {
                newline = length;
            }
            while (true) {
                int chunkEnd = Math.min(newline, start + 4000);
                String chunk = line.substring(start, chunkEnd);
                if (priority == 7) {
                    Log.wtf(tag, chunk);
                } else {
                    Log.println(priority, tag, chunk);
                }
                // A segment longer than 4000 continues from chunkEnd; at its end start jumps past
                // the newline.
                if (chunkEnd < newline) {
                    start = chunkEnd;
                } else {
                    start = chunkEnd + 1;
                    break;
                }
            }
        }
    }

    /**
     * Reduces a frame's class to its simple name without anonymous suffixes, so a.b.Foo$1 becomes
     * Foo; below API 26 names over 23 characters are cut to 23, the tag length limit of older
     * Android releases.
     */
    public final String getClassName(StackTraceElement element) {
        String name = StringsKt.substringAfterLast(element.getClassName(), '.', element.getClassName());
        Matcher matcher = ANONYMOUS_SUFFIX.matcher(name);
        if (matcher.find()) {
            name = matcher.replaceAll("");
        }
        if (name.length() > 23 && Build.VERSION.SDK_INT < 26) {
            return name.substring(0, 23);
        }
        return name;
    }
}
