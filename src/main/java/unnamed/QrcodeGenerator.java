/*
 * Lazily created singleton; generate asks ZXing's QRCodeWriter for a SIZE by SIZE bit matrix, then
 * copies it into an ARGB_8888 Bitmap pixel by pixel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code of a text (the share card's link), black on white, with ZXing's encoder.
 */
public class QrcodeGenerator {

    static final int SIZE = 300;

    private static QrcodeGenerator instance;

    public static synchronized QrcodeGenerator getInstance() {
        if (instance == null) {
            instance = new QrcodeGenerator();
        }
        return instance;
    }

    /**
     * Null when the text cannot be encoded.
     */
    public Bitmap generate(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded; MARGIN 1 keeps a one-module quiet zone instead of
        // ZXing's default of 4.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Width and height come from the matrix, not SIZE, since ZXing returns a larger matrix
        // when the code needs more than 300 pixels.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: pixel (x, y) lands at y * width + x, e.g. (2, 1) in a 300-wide
                // matrix is index 302.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
