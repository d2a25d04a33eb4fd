package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Holds the header parsers, decoder, byte array pool and resolver passed in. Every instance
 * reuses the one static DEFAULT_FILE_SERVICE rather than its own.
 */
public class ImageDecoderConfig {
    public final ImageDecoder decoder;
    public final ArrayPool byteArrayPool;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> headerParsers;

    public static final FileService DEFAULT_FILE_SERVICE=new FileService();
    /**
     * All configs share this single FileService, so state kept in it is seen by every
     * config.
     */
    public final FileService fileService = DEFAULT_FILE_SERVICE;

    public ImageDecoderConfig(
            List<ImageHeaderParser> headerParsers,
            ImageDecoder decoder,
            ArrayPool byteArrayPool,
            ContentResolver resolver) {

        this.decoder = decoder;
        this.byteArrayPool = byteArrayPool;
        this.resolver = resolver;
        this.headerParsers = headerParsers;
    }

}
