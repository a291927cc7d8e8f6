package com.welvaren.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the account server stand-in (stubs/AccountServer.java) once and points the app at it;
 * with -Dexample.server=<address> it uses the stand-in running there instead.
 */
public final class StandIn {
    private static String base;

    public static synchronized String base() {
        // The example.server property wins, so no child process is started when it is given.
        if (base == null && System.getProperty("example.server") != null) {
            base = System.getProperty("example.server");
        }
        if (base == null) {
            try {
                Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                        "stubs/AccountServer.java", "0").redirectErrorStream(true).start();
                // Destroys the child process when the test JVM exits.
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                String line = out.readLine();
                if (line == null || !line.startsWith("AccountServer listening on ")) fail("stand-in did not start: " + line);
                base = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1).trim() + "/";
                // Keeps reading the child's remaining output so it never blocks on a full pipe; as
                // a daemon thread it does not hold the JVM open.
                Thread drain = new Thread(() -> {
                    try {
                        while (out.readLine() != null) { }
                    } catch (Exception ignored) { }
                });
                drain.setDaemon(true);
                drain.start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return base;
    }

    /** The game's manifest settings: the stand-in's address, a client id and a region. */
    public static void configure(Application app) {
        Bundle metaData = new Bundle();
        metaData.putString("com.welvaren.server", base());
        metaData.putString("com.welvaren.clientId", "c1");
        metaData.putString("com.welvaren.region", "hk");
        // Writes the bundle into the package's application info, where the SDK reads it as
        // manifest meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /** A request to the stand-in made by the test itself, e.g. to look at what it kept. */
    public static String call(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
            }
            // A failing status makes getInputStream throw, which surfaces as an AssertionError.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while workers answer. */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline, checked after each idle, with 20 ms sleeps between checks.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks posted to the main looper, such as request callbacks, before testing
            // the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    public static String unique(String prefix) {
        // The nanosecond clock in base 36 gives a distinct suffix on each call, e.g. for fresh
        // account names.
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    /** The views of a type under root, in tree order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        // The root is checked before its children, giving pre-order tree order.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, out);
        }
    }

    /** The text view under root showing exactly that text. */
    public static TextView text(View root, String text) {
        // contentEquals compares any CharSequence, so styled text still matches its plain string.
        for (TextView v : find(root, TextView.class)) if (text.contentEquals(v.getText())) return v;
        throw new AssertionError("no view shows " + text);
    }
}
