/*
 * Tests ImageLoader end to end against a JDK HttpServer on a free loopback port. setUp serves a
 * 300x200 red PNG at /red.png and a 404 at /missing.png, then initialises ImageLoader with a
 * resolver that returns each url unchanged. Each test starts a load, then alternates idling the
 * main looper with short sleeps until the view or a listener shows a result. This lets results
 * from Glide's background work be applied on the main thread. Native graphics mode gives real
 * bitmaps, so sizes and pixel colours can be checked.
 */
package com.peldatia.android.urlmedialoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** ImageLoader fetches images from an HTTP server on this machine through Glide into an ImageView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Not square on purpose: the circle test can show cropping and the NONE test can show the
        // size was left alone; PNG is lossless, so the red stays exact.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the OS choose a free port and backlog 0 takes the system default; the chosen
        // port is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/red.png", exchange -> {
            // The length is sent up front so the client gets a Content-Length; try-with-resources
            // closes the body, which ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/missing.png", exchange -> {
            // A length of -1 means no body is sent, so close ends the exchange without a stream
            // being opened.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The resolver asks the server for the url as given.
        ImageLoader.init(RuntimeEnvironment.getApplication(), (url, size) -> url);
    }

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), until the view holds a drawable other than
     * before; each pass idles the main looper so posted results get applied. The final idle runs
     * anything posted after the last check, and the result may still be null or before, so callers
     * assert on it.
     */
    private Drawable await(ImageView view, Drawable before) throws InterruptedException {
        for (int i = 0; i < 200 && (view.getDrawable() == null || view.getDrawable() == before); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return view.getDrawable();
    }

    @Test
    public void loadsUrlIntoImageViewAsCircle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);

        ImageLoader.loadWithTransform(activity, view, base + "/red.png", ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE);

        // Passing null as before waits for any drawable at all.
        Drawable drawable = await(view, null);
        assertTrue(String.valueOf(drawable), drawable instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // CircleTransform crops the centered square and clears what lies outside the circle.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        // On the square result the centre lies inside the circle and stays opaque red, while the
        // corner pixel at 0,0 lies outside and must be fully transparent.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }

    @Test
    public void loadsUrlUnchangedWithTransformNone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);

        ImageLoader.loadWithTransform(activity, view, base + "/red.png", ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.NONE);

        // NONE neither crops nor rounds: the 300x200 image is shown as it came.
        Bitmap bitmap = ((BitmapDrawable) await(view, null)).getBitmap();
        // 300 and 200 are the served image's own size, so nothing scaled or cropped it.
        assertEquals(300, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
    }

    @Test
    public void failedUrlShowsThePlaceholder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        // ic_delete is a platform drawable, so the test needs no resources of its own.
        int placeholder = android.R.drawable.ic_delete;
        final AtomicBoolean failed = new AtomicBoolean();
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                failed.set(true);
                // Returning false leaves Glide to its usual failure handling, here showing the
                // placeholder; true would tell Glide the listener handled the failure itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        };

        ImageLoader.loadWithListener(activity, view, base + "/missing.png", ImageLoader.ImageSize.SQUARE_THUMB, null, placeholder, listener);
        // Waits on the flag rather than on the drawable, because the placeholder is set when the
        // load starts and a drawable is present long before the 404 arrives.
        for (int i = 0; i < 200 && !failed.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failed.get());
        // With no error drawable set, Glide shows the placeholder for a failed load.
        Drawable shown = view.getDrawable();
        assertNotNull(shown);
        // Compared by intrinsic width because the drawable shown is a different object from the
        // one fetched here.
        assertEquals(activity.getDrawable(placeholder).getIntrinsicWidth(), shown.getIntrinsicWidth());
    }

    @Test
    public void roundedImageLargerThanTheMemoryCacheIsNotKeptInIt() throws Exception {
        // Decoded at 4 bytes per pixel this is 2000 * 2000 * 4 = 16,000,000 bytes, the size
        // weighed below against the memory cache's budget.
        Bitmap big = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        big.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        server.createContext("/big.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Explicit 2000x2000 layout params give the request a target size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(2000, 2000));
        final List<Boolean> fromMemoryCache = new ArrayList<>();
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                // One entry per finished load, recording whether Glide served it from memory.
                fromMemoryCache.add(isFromMemoryCache);
                return false;
            }
        };

        // ROUND_RECT on a centre-cropped view goes through the rounded drawable's own decoder.
        // Loading the url again into the same view, as a reused list row does, releases the first
        // image to Glide's memory cache, which keeps it only if its bytes fit the cache's budget.
        for (int load = 1; load <= 2; load++) {
            ImageLoader.loadWithListener(activity, view, base + "/big.png", ImageLoader.ImageSize.LARGE, ImageLoader.Transform.ROUND_RECT, 0, listener);
            // Up to 400 passes of 25 ms, about 10 s, per load; the loop ends once this load's
            // callback has added its entry, which the next assert confirms.
            for (int i = 0; i < 400 && fromMemoryCache.size() < load; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(load, fromMemoryCache.size());
        }
        // The second load must not come from memory: the first bitmap, released when the view was
        // loaded again, was too big to be kept.
        assertEquals(false, fromMemoryCache.get(1));
    }
}
