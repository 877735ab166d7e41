/*
 * storeBitmap fills an int array in row-major order together with its width and height. The crop
 * and rotate methods replace that array and shrink or swap the size, and getBitmap builds a bitmap
 * from whatever is held. Every operation does nothing while nothing is stored. The three fields
 * change together: pixels.length equals width × height, or all three are cleared by freeBitmap.
 */
package com.rensabex.bitmap_operations32;

import android.graphics.Bitmap;

/**
 * Holds one bitmap's pixels outside the bitmap itself, so the caller may recycle its bitmap at
 * once, and crops and rotates them in place. The pixel work is done here in Java (no native
 * library is loaded).
 */
public class JniBitmapHolder {

    private int[] pixels;
    private int width;
    private int height;

    public JniBitmapHolder() {
    }

    /**
     * Copies the bitmap's pixels in, replacing what was stored. A null bitmap frees the holder.
     */
    public JniBitmapHolder storeBitmap(Bitmap bitmap) {
        freeBitmap();
        // A recycled bitmap is treated like null, so the holder ends up empty.
        if (bitmap != null && !bitmap.isRecycled()) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        }
        return this;
    }

    /**
     * Keeps the rectangle from (left, top) to (right, bottom), clipped to the picture.
     */
    public void cropBitmap(int left, int top, int right, int bottom) {
        if (pixels == null) {
            return;
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(width, right);
        bottom = Math.min(height, bottom);
        // A rectangle lying fully outside the picture, or of zero size, leaves it unchanged.
        // Example: a 100×80 picture cropped to (-10, 20, 50, 200) is clipped to (0, 20, 50, 80),
        // giving 50×60.
        if (right <= left || bottom <= top) {
            return;
        }
        int newWidth = right - left;
        int newHeight = bottom - top;
        int[] cropped = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            // Each kept row is one contiguous run, copied in one call from row top+y starting at
            // column left.
            System.arraycopy(pixels, (top + y) * width + left, cropped, y * newWidth, newWidth);
        }
        pixels = cropped;
        width = newWidth;
        height = newHeight;
    }

    public void rotateBitmapCw90() {
        if (pixels == null) {
            return;
        }
        // Same length, new shape: the result is height wide and width tall, and swap exchanges the
        // sizes afterwards.
        int[] rotated = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // (x, y) goes to column height-1-y, row x of a height-wide picture.
                rotated[x * height + (height - 1 - y)] = pixels[y * width + x];
            }
        }
        swap(rotated);
    }

    public void rotateBitmapCcw90() {
        if (pixels == null) {
            return;
        }
        int[] rotated = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example: in a 3×2 picture, pixel (0,0) goes to index 4, which is row 2, column 0
                // of the 2-wide result.
                rotated[(width - 1 - x) * height + y] = pixels[y * width + x];
            }
        }
        swap(rotated);
    }

    public void rotateBitmap180() {
        if (pixels == null) {
            return;
        }
        int count = pixels.length;
        // Reversing the row-major array turns the picture by 180 degrees, so the size stays the
        // same and no new array is needed. With an odd count, the middle pixel stays put.
        for (int i = 0; i < count / 2; i++) {
            int tmp = pixels[i];
            pixels[i] = pixels[count - 1 - i];
            pixels[count - 1 - i] = tmp;
        }
    }

    /**
     * A new bitmap of the stored pixels, or null when nothing is stored.
     */
    public Bitmap getBitmap() {
        if (pixels == null) {
            return null;
        }
        // createBitmap from an int array gives an immutable bitmap, and the copy returns one the
        // caller can draw into.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                .copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap getBitmapAndFree() {
        Bitmap bitmap = getBitmap();
        // The bitmap is built before the pixels are dropped, so the result still has them.
        freeBitmap();
        return bitmap;
    }

    public void freeBitmap() {
        pixels = null;
        width = 0;
        height = 0;
    }

    private void swap(int[] rotated) {
        // Only the array is replaced here, so the callers must pass a rotated array of the
        // transposed shape.
        pixels = rotated;
        int tmp = width;
        width = height;
        height = tmp;
    }
}
