/*
 * Turns a decoded Bitmap resource into a byte-array resource by compressing it in memory, always
 * as JPEG at quality 100, since the only constructor fixes both.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap>  bitmap, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.get().compress(format, quality, os);
        // The resource is recycled only after compress has read the pixels. The caller must not
        // use it after this call.
        bitmap.recycle();
        return new BytesResource(os.toByteArray());
    }
}
