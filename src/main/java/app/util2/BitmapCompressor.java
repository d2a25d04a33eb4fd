/*
 * Turns an image file into JPEG bytes about MAX_SIDE pixels per side at most, lowering quality
 * step by step until the bytes fit MAX_BYTES.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapCompressor {

    /** The longer side of the decoded image is brought down to at most this many pixels. */
    public static final int MAX_SIDE = 1280;
    /** JPEG quality steps down until the bytes fit in this size or the quality floor is reached. */
    public static final int MAX_BYTES = 500 * 1024;

    /**
     * The image file as JPEG bytes, scaled down and compressed; null when the file is not an image.
     */
    public static byte[] compressImage(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only width and height and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sampleSize = 1;
        // Doubling keeps the sample a power of two, e.g. 4000 x 3000: 4000, then 2000, then 1000
        // is not above 1280, so sampleSize 4 decodes about 1000 x 750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality runs 90, 80 down to 10; at 10 the bytes are returned even when still over
        // MAX_BYTES.
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The pixels are freed once the bytes are in the stream.
        bitmap.recycle();
        return out.toByteArray();
    }
}
