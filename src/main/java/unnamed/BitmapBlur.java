/*
 * Each call takes one of two paths: NativeBlurProcess, until it fails to link once, and then the
 * Java passes for every later call in any instance. The executor and threadCount are static, so
 * all instances share one pool of daemon threads and blurs running at the same time queue on it.
 * An instance holds only the source bitmap, which must be set before blur is called.
 */
package unnamed;

import android.graphics.Bitmap;

import com.rensabex.blur.NativeBlurProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurs a copy of the source bitmap (the source is left as it is) with a box blur of the given
 * radius: a horizontal then a vertical pass, each split over threadCount tasks on executor.
 * NativeBlurProcess does the passes where its "blur" library is present; where the library is
 * missing the same passes run in Java.
 */
public class BitmapBlur {

    /**
     * At least 1 even if the runtime reports no processors, so the slicing below never divides by
     * zero.
     */
    public static final int threadCount = Math.max(1, Runtime.getRuntime().availableProcessors());
    public static final ExecutorService executor = Executors.newFixedThreadPool(threadCount, runnable -> {
        Thread thread = new Thread(runnable, "BitmapBlur");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Static, so one failed load sends every later blur in the process to the Java path without
     * trying the library again.
     */
    private static volatile boolean nativeMissing;

    private Bitmap source;

    public void setSource(Bitmap bitmap) {
        source = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        setSource(bitmap);
    }

    public Bitmap getBlurred(int radius) {
        return blur(radius);
    }

    /**
     * Null or recycled sources come back as they are.
     */
    public Bitmap blur(int radius) {
        if (source == null || source.isRecycled()) {
            return source;
        }
        if (!nativeMissing) {
            try {
                return new NativeBlurProcess().blur(source, radius);
            } catch (LinkageError e) {
                // libblur is not on this device: loading NativeBlurProcess failed.
                nativeMissing = true;
            }
        }
        return blurInJava(source, radius);
    }

    static Bitmap blurInJava(Bitmap original, int radius) {
        // A mutable ARGB_8888 copy, so the result can be written and the source is never touched;
        // radius below 1 returns this copy unblurred.
        final Bitmap bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        if (radius < 1 || width == 0 || height == 0) {
            return bitmap;
        }
        // Two buffers because a pass must not read pixels it has already written: rows go from
        // pixels into pass, and columns go from pass back into pixels.
        final int[] pixels = new int[width * height];
        final int[] pass = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        List<Callable<Void>> rows = new ArrayList<>(threadCount);
        List<Callable<Void>> columns = new ArrayList<>(threadCount);
        for (int i = 0; i < threadCount; i++) {
            final int index = i;
            rows.add(() -> {
                // Slice i covers height*i/threadCount up to height*(i+1)/threadCount. Height 10
                // over 4 threads gives rows 0-1, 2-4, 5-6 and 7-9, each row exactly once.
                for (int y = height * index / threadCount; y < height * (index + 1) / threadCount; y++) {
                    blurLine(pixels, pass, y * width, 1, width, radius);
                }
                return null;
            });
            columns.add(() -> {
                for (int x = width * index / threadCount; x < width * (index + 1) / threadCount; x++) {
                    // A column starts at x and steps by width, visiting x + y*width for y from 0
                    // to height-1.
                    blurLine(pass, pixels, x, width, height, radius);
                }
                return null;
            });
        }
        try {
            // invokeAll returns when every task has ended, so the vertical pass reads a finished
            // horizontal one.
            executor.invokeAll(rows);
            executor.invokeAll(columns);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The vertical pass wrote into pixels, so pixels holds the finished blur.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column (len pixels from start, step apart) over the
     * 2 * radius + 1 pixels around it; pixels past the ends repeat the edge pixel.
     */
    static void blurLine(int[] in, int[] out, int start, int step, int len, int radius) {
        // Sliding window: the sum is built once for pixel 0 and then moved one pixel at a time, so
        // the cost per pixel does not grow with radius.
        final int div = 2 * radius + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int k = -radius; k <= radius; k++) {
            int p = in[start + clamp(k, len) * step];
            // >>> keeps alpha unsigned; the other channels use >> with a mask to get the same
            // result.
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < len; i++) {
            // Example with radius 1 (div 3) and channel values 0, 30, 60: the windows are 0,0,30 /
            // 0,30,60 / 30,60,60, giving 10, 30, 50. Integer division rounds down, so each result
            // stays between 0 and 255.
            out[start + i * step] = (int) ((a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div));
            int leaving = in[start + clamp(i - radius, len) * step];
            int entering = in[start + clamp(i + radius + 1, len) * step];
            a += (entering >>> 24) - (leaving >>> 24);
            r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
            g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
            b += (entering & 0xff) - (leaving & 0xff);
        }
    }

    private static int clamp(int i, int len) {
        // Offsets past either end map to the edge index, so a radius longer than the line still
        // works, with the windows filled by repeated edge pixels.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
