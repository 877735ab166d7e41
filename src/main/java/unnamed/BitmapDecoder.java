/*
 * Stateless static helpers. decodeScaled builds on decodeFile and readRotation builds on
 * getRealPath; getFilePath and getRotation are plain aliases. Methods that return a new bitmap
 * leave freeing it to the caller, but compress (when asked), decodeScaled's intermediate bitmap
 * and clearImage recycle bitmaps themselves.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: decoding files at a bounded size, reading a photo's path and EXIF rotation,
 * drawing views into bitmaps and compressing bitmaps under a byte limit.
 */
public class BitmapDecoder {

    /**
     * JPEG bytes of the bitmap, at the best quality (in steps of 10) that fits maxBytes; quality
     * 10 is returned even when it is still larger. The bitmap is recycled afterwards when asked.
     */
    public static byte[] compress(Bitmap bitmap, boolean recycle, int maxBytes) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        byte[] bytes;
        int quality = 100;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            // Lowered after each try, so the loop tries 100, 90 and down to 10, stopping once a
            // result fits or after the try at 10; a maxBytes of 0 costs ten compressions.
            quality -= 10;
        } while (bytes.length > maxBytes && quality >= 10);
        if (recycle) {
            // Only after the bytes are taken, since a recycled bitmap cannot be compressed.
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * The file path behind a file:// or content:// URI (MediaStore), or the URI's path.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Asks only for the DATA column, the file path MediaStore stores for the item.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return above.
                if (cursor != null) cursor.close();
            }
            return null;
        }
        return uri.getPath();
    }

    public static String getFilePath(Context context, Uri uri) {
        return getRealPath(context, uri);
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the image at least width x
     * height. Null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        // Non-positive bounds mean the file is missing or is not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles while one more halving still leaves both sides at least the target. Example:
        // 4000x3000 aimed at 1000x700 gives sample 2 (2000x1500), then 4 (1000x750), and stops
        // before 8 because 500 < 1000, so the decoded image is 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Like decodeFile, then scaled down to fit inside width x height, keeping its proportions.
     */
    public static Bitmap decodeScaled(String path, int width, int height) {
        Bitmap bitmap = decodeFile(path, width, height);
        // Already within bounds: returned as it is, without a copy.
        if (bitmap == null || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        // The smaller ratio makes both sides fit. Example: 1000x750 into 800x500 gives min(0.8,
        // 0.667), so the result is 667x500.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // createScaledBitmap can return its input when the size is unchanged, and that bitmap must
        // not be recycled.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * How far the stored photo is turned counter-clockwise from upright, by its EXIF orientation:
     * 90, -90 or -180, else 0. Callers turn it back by the negated value.
     */
    public static int readRotation(Context context, Uri uri) {
        String path = getRealPath(context, uri);
        if (path == null) {
            return 0;
        }
        try {
            // A missing orientation tag counts as normal and gives 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return -180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return -90;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Unreadable files or EXIF data also give 0, so callers never need to catch.
            return 0;
        }
    }

    public static int getRotation(Context context, Uri uri) {
        return readRotation(context, uri);
    }

    /**
     * Lays a measured view out at its measured size and draws it. Null while it has no size.
     */
    public static Bitmap fromView(View view) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // A view that is measured but never laid out has zero bounds and would draw nothing; this
        // gives it bounds at (0, 0).
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * What the view shows now, at its current size.
     */
    public static Bitmap captureBitmap(View view) {
        // Math.max keeps the size at least 1x1, since createBitmap rejects a zero size; an unsized
        // view gives a blank 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Takes the picture out of the view and frees its bitmap.
     */
    public static void clearImage(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // Detached before recycling, so the view never draws a recycled bitmap.
        view.setImageDrawable(null);
        // Other drawable types are only detached, not freed.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * A res:// URI of a drawable, as Fresco loads it.
     */
    public static Uri getResourceUri(Context context, int resId) {
        return new Uri.Builder().scheme("res").authority(context.getPackageName()).path(String.valueOf(resId)).build();
    }
}
