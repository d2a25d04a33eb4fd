package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Holds the header parsers, decoder, resource options and resolver passed in. Every instance
 * reuses the one static defaultPool rather than its own pool.
 */
public class ImageDecoderConfig {
    public final ImageDecoder decoder;
    public final ArrayPool resourceOptions;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> headerParsers;

    public static final FileService defaultPool=new FileService();
    /**
     * All configs share this single SubscriptionAdapter, so state kept in it is seen by every
     * config.
     */
    public final FileService arrayPool = defaultPool;

    public ImageDecoderConfig(
            List<ImageHeaderParser> headerParsers,
            ImageDecoder decoder,
            ArrayPool resourceOptions,
            ContentResolver resolver) {

        this.decoder = decoder;
        this.resourceOptions = resourceOptions;
        this.resolver = resolver;
        this.headerParsers = headerParsers;
    }

}
