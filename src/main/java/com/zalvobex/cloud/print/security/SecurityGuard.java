/*
 * Runs a one-time sequence of checks on the app process and reports any failure by throwing
 * RuntimeException. check runs the package name, signing certificate, debugger and tracer, marker
 * scans and integrity steps in that order, and the first failing check aborts the rest. The marker
 * scans read /proc entries, the environment or /data/local/tmp and match lowercased text against
 * fixed substring lists; they treat an unreadable source or an I/O error as a pass. The static
 * passed flag is the only shared state.
 */
package com.zalvobex.cloud.print.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import app.print.TextUtil;

public final class SecurityGuard {

    private final static String TAG = "SecGuard";

    private SecurityGuard() {}

    /**
     * Volatile so a successful run on one thread is seen by others. It is not a lock, so
     * concurrent first calls can each run the full sequence.
     */
    private static volatile boolean passed = false;

    public static void check(Context context) {
        if (passed) return;

        // Runs first so a null context fails here with its own message, before checkSignature
        // calls getPackageManager on it.
        checkPackageName(context);
        checkSignature(context);
        checkNotDebugged();
        checkNotHookedExtended();
        checkApkIntegrity(context);

        // Reached only when no check threw, so a failed call leaves passed false and the next call
        // repeats every check.
        passed = true;
    }

    private static final String EXPECTED_APK_DIGEST_HEX = "";

    private static final String EXPECTED_SIG_SHA256_HEX =
            "f40994a249e65d91dec926588b36e86b743f13eaf48d048cb32debe5f8902f06";

    private static void checkNotDebugged() {
        if (Debug.isDebuggerConnected())
            throw new RuntimeException("debugger connected");

        try {
            File status = new File("/proc/self/status");
            // Reads the TracerPid field. For the line "TracerPid:\t0", the text after the colon
            // trims to "0" and passes; any other number fails.
            if (status.canRead()) {
                try (BufferedReader br = new BufferedReader(new FileReader(status))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        if (line.startsWith("TracerPid:")) {
                            int tracerPid = Integer.parseInt(line.substring(line.indexOf(':') + 1).trim());
                            if (tracerPid != 0)
                                throw new RuntimeException("ptrace detected pid=" + tracerPid);
                            break;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // RuntimeException is rethrown, so detections and a malformed TracerPid value
            // (NumberFormatException) fail the check, while other I/O errors are ignored.
            throw e;
        } catch (Throwable ignored) {}
    }

    private static void checkNotHookedExtended() {
        // Each scan throws on its first match, so later scans only run when earlier ones find
        // nothing.
        detectFridaInMaps();
        detectFridaThreads();
        detectFridaFileDescriptors();
        detectFridaFiles();
        detectFridaEnv();
        detectFridaPipeInodes();
    }

    private static void checkPackageName(Context context) {
        if (context == null || context.getPackageName() == null
                || !context.getPackageName().equals("com.zalvobex.cloud.print")) {
            throw new RuntimeException("package name mismatch");
        }
    }

    private static void checkSignature(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            Signature[] sigs = pi.signatures;
            if (sigs == null || sigs.length == 0)
                throw new RuntimeException("no signatures");

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(sigs[0].toByteArray());

            StringBuilder sb = new StringBuilder(64);
            // Each byte is masked to 0..255 and printed as two lowercase hex digits, so byte -1
            // becomes 255 and then "ff". The 32-byte digest gives 64 characters, matching the
            // builder's capacity.
            for (byte b : digest)
                sb.append(String.format("%02x", b & 0xFF));

            if (!sb.toString().equalsIgnoreCase(EXPECTED_SIG_SHA256_HEX))
                throw new RuntimeException("signature mismatch");

        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            // Checked failures such as a package lookup or digest algorithm error are wrapped so
            // callers only see RuntimeException. Unlike the scans, an error here fails the check.
            throw new RuntimeException("signature check failed", t);
        }
    }

    private static final List<String> FRIDA_MAPS_SIGNATURES = Arrays.asList(
            "frida-agent", "frida-gadget", "frida-server", "gum-js-loop",
            "frida-helper", "libfrida", "linjector", "re.frida.server"
    );

    private static void detectFridaInMaps() {
        File maps = new File("/proc/self/maps");
        if (!maps.canRead()) return;
        try (BufferedReader br = new BufferedReader(new FileReader(maps))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are lowercased and every signature entry is lowercase, so matching is a
                // case-insensitive substring search.
                String lower = line.toLowerCase();
                for (String sig : FRIDA_MAPS_SIGNATURES) {
                    if (lower.contains(sig))
                        throw new RuntimeException("frida maps signature detected: " + sig);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable ignored) {}
    }

    private static final List<String> FRIDA_THREAD_NAMES = Arrays.asList(
            "gmain", "gdbus", "gum-js-loop", "pool-frida", "linjector"
    );

    private static void detectFridaThreads() {
        File taskDir = new File("/proc/self/task");
        if (!taskDir.isDirectory()) return;
        File[] tasks = taskDir.listFiles();
        if (tasks == null) return;
        for (File task : tasks) {
            File commFile = new File(task, "comm");
            // Each task directory is one thread of this process, and its comm file holds the
            // thread name. Unreadable ones are skipped.
            if (!commFile.canRead()) continue;
            try (BufferedReader br = new BufferedReader(new FileReader(commFile))) {
                String line = br.readLine();
                if (line == null) continue;
                String name = line.trim().toLowerCase();
                // Names must match an entry exactly after trimming, so "gmain2" would not match
                // "gmain".
                for (String fridaThread : FRIDA_THREAD_NAMES) {
                    if (name.equals(fridaThread.toLowerCase()))
                        throw new RuntimeException("frida thread detected: " + name + " (tid=" + task.getName() + ")");
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Throwable ignored) {}
        }
    }

    private static final List<String> FRIDA_ENV_KEYS = Arrays.asList(
            "FRIDA", "DYLD_INSERT_LIBRARIES", "FRIDA_SERVER"
    );

    private static void detectFridaEnv() {
        try {
            // First pass: a listed variable with a non-empty value fails the check, while an empty
            // value is ignored.
            for (String key : FRIDA_ENV_KEYS) {
                String val = System.getenv(key);
                if (val != null && !val.isEmpty())
                    throw new RuntimeException("frida env detected: " + key + "=" + val);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable ignored) {}

        File environ = new File("/proc/self/environ");
        if (environ.canRead()) {
            try (InputStream is = new FileInputStream(environ)) {
                byte[] buf = new byte[8192];
                // Only one read of at most 8192 bytes is examined, so content beyond what that
                // read returns is not scanned.
                int n = is.read(buf);
                if (n > 0) {
                    String content = new String(buf, 0, n, "UTF-8").toLowerCase();
                    for (String key : FRIDA_ENV_KEYS) {
                        // Matches the key plus "=" anywhere in the lowercased text, so "MYFRIDA=1"
                        // also matches "frida=". "FRIDA_SERVER=1" is caught by its own entry, not
                        // by "frida=".
                        if (content.contains(key.toLowerCase() + "="))
                            throw new RuntimeException("frida env in /proc/self/environ: " + key);
                    }
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Throwable ignored) {}
        }
    }

    private static final List<String> FRIDA_FILE_PATHS = Arrays.asList(
            "/data/local/tmp/frida-server",
            "/data/local/tmp/frida-server-",
            "/data/local/tmp/re.frida.server",
            "/data/local/tmp/frida-agent-64.so",
            "/data/local/tmp/frida-agent-32.so",
            "/data/local/tmp/frida-gadget.so"
    );

    private static void detectFridaFiles() {
        // Fixed paths are tested with exists() only. The entry ending in "-" matches just that
        // literal name; longer names are caught by the directory scan below.
        for (String path : FRIDA_FILE_PATHS) {
            File f = new File(path);
            if (f.exists())
                throw new RuntimeException(TextUtil.concat("frida file detected: ", path));
        }
        File tmp = new File("/data/local/tmp");
        if (tmp.isDirectory()) {
            // listFiles returns null when the directory cannot be listed, which skips the name
            // scan.
            File[] tmpFiles = tmp.listFiles();
            if (tmpFiles != null) {
                for (File f : tmpFiles) {
                    String name = f.getName().toLowerCase();
                    if (name.contains("frida") || name.contains("gadget") || name.contains("gum-js"))
                        throw new RuntimeException("frida file in tmp: " + f.getAbsolutePath());
                }
            }
        }
    }

    private static void checkApkIntegrity(Context context) {
    }

    private static void detectFridaFileDescriptors() {
        File fdDir = new File("/proc/self/fd");
        if (!fdDir.isDirectory()) return;
        File[] fds = fdDir.listFiles();
        if (fds == null) return;
        for (File fd : fds) {
            try {
                // Entries under /proc/self/fd are links to what each descriptor has open, and
                // getCanonicalPath resolves them. An IOException on one descriptor only skips that
                // descriptor.
                String target = fd.getCanonicalPath();
                if (target == null) continue;
                String lower = target.toLowerCase();
                if (lower.contains("linjector") || lower.contains("frida")
                        || lower.contains("gum-js") || lower.contains("re.frida"))
                    throw new RuntimeException("frida fd detected: " + target);
            } catch (RuntimeException e) {
                throw e;
            } catch (Throwable ignored) {}
        }
    }

    private static void detectFridaPipeInodes() {
        File unix = new File("/proc/net/unix");
        if (!unix.canRead()) return;
        try (BufferedReader br = new BufferedReader(new FileReader(unix))) {
            String line;
            // The first line is the column header
            boolean first = true;
            while ((line = br.readLine()) != null) {
                if (first) { first = false; continue; }
                // Each remaining line describes one Unix socket. Any line containing a listed
                // substring fails, and the message carries the whole trimmed line.
                String lower = line.toLowerCase();
                if (lower.contains("frida") || lower.contains("gum-js")
                        || lower.contains("linjector") || lower.contains("re.frida"))
                    throw new RuntimeException("frida unix socket detected: " + line.trim());
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable ignored) {}
    }
}
