package com.evvavex.biziseal.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The host's part of running the app under Robolectric: it sends the app's http and https requests,
 * whatever host the code names, to the stub server whose address the system property
 * "biziseal.stub" holds; lets the main looper and the app's background tasks run until the screen
 * settles; starts the activity the app asked for; and reads or draws what a screen shows.
 */
public final class Host {

    public static final String STUB_PROPERTY = "biziseal.stub";
    private static boolean routed;

    private Host() {
    }

    /** Sends every http(s) request of this JVM but Maven's to the address in STUB_PROPERTY. */
    public static synchronized void routeRequestsToStub() {
        if (routed) {
            return;
        }
        final URLStreamHandler http = defaultHandler("http");
        final URLStreamHandler https = defaultHandler("https");
        URL.setURLStreamHandlerFactory(protocol -> {
            if (!protocol.equals("http") && !protocol.equals("https")) {
                return null;
            }
            final URLStreamHandler own = protocol.equals("http") ? http : https;
            return new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String stub = System.getProperty(STUB_PROPERTY);
                    if (stub == null || u.getHost().contains("maven")) {
                        return new URL(null, u.toString(), own).openConnection();
                    }
                    return new URL(null, stub + u.getFile(), http).openConnection();
                }
            };
        });
        routed = true;
    }

    private static URLStreamHandler defaultHandler(String protocol) {
        try {
            Method m = URL.class.getDeclaredMethod("getURLStreamHandler", String.class);
            m.setAccessible(true);
            return (URLStreamHandler) m.invoke(null, protocol);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and waits for the app's AsyncTasks until nothing is left to do. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        for (int i = 0; i < 1500 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts the activity that the given one asked for last, if any, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() == null) {
            return next(from); // a system screen (a permission request, a browser), not the app's
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
    }

    /** The texts of the visible TextViews (buttons included) under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG (the test class needs @GraphicsMode(NATIVE)). */
    public static void png(Activity a, File file) throws IOException {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The host's Os.dup for files the gallery hands in (ExifInterface dups the descriptor it is
     * given, and Robolectric's libcore gives null): the same descriptor. Use with
     * {@code @Config(shadows = Host.OsDup.class)}; lseek answers as a seekable file does.
     */
    @org.robolectric.annotation.Implements(android.system.Os.class)
    public static class OsDup {
        @org.robolectric.annotation.Implementation
        protected static java.io.FileDescriptor dup(java.io.FileDescriptor fd) {
            return fd;
        }

        @org.robolectric.annotation.Implementation
        protected static long lseek(java.io.FileDescriptor fd, long offset, int whence) {
            return offset;
        }
    }

    /** The picture a content URI names, decoded as MediaStore does on a device (Robolectric's gives a blank 100x100). */
    @org.robolectric.annotation.Implements(android.provider.MediaStore.Images.Media.class)
    public static class MediaBitmap {
        @org.robolectric.annotation.Implementation
        protected static Bitmap getBitmap(android.content.ContentResolver cr, android.net.Uri uri) throws IOException {
            try (java.io.InputStream in = cr.openInputStream(uri)) {
                return android.graphics.BitmapFactory.decodeStream(in);
            }
        }
    }
}
