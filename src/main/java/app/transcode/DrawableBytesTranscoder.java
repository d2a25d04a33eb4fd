/*
 * An object whose three untyped fields mean different things depending on mode, which each
 * constructor fixes. Mode 0 holds a BitmapPool plus bitmap and GIF transcoders, the layout
 * transcode expects. Mode 1 holds an encoding set, a TransportContext and an EventSender for
 * createEncoder. Mode 2 holds a CacheEntry, a second entry and an entry list, which clone copies
 * entry by entry. Mode 3 holds bytes and two strings. Each method expects its own mode, and the
 * casts fail on any other.
 */
package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;

import app.cache.CacheEntry;
import app.stream.EventSender;
import app.stream.EventTransport;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public Object primary;
    public Object secondary;
    public final Object tertiary;
    /**
     * Holds 0 to 3 and is set once by a constructor; only clone reads it.
     */
    public final int mode;

    /**
     * Mode 2, with two new CacheEntry objects and an empty entry list.
     */
    public DrawableBytesTranscoder() {
        this.mode = 2;
        this.primary = new CacheEntry("", 0L, null);
        this.secondary = new CacheEntry("", 0L, null);
        this.tertiary = new ArrayList<CacheEntry>();
    }

    public Transport createEncoder(String source, Encoding encodingType, Transformer decodeFormat) {

        // Only encodings in the mode-1 set are accepted. Any other throws IllegalArgumentException
        // naming the supported set.
        if (!((Set)primary).contains(encodingType)) {

            throw new IllegalArgumentException(
                    String.format(
                            "%s is not supported byt this factory. Supported encodings are: %s.",
                            encodingType,
                            (Set)primary));
        }
        // Each call returns a new EventTransport that shares this instance's context and sender.
        return new EventTransport<>((TransportContext) secondary, source, encodingType, decodeFormat, (EventSender) tertiary);
    }
    @Override
    public Resource<byte[]> transcode(Resource<Drawable>  loadedDrawable, Options options) {
        Drawable drawable = loadedDrawable.get();
        if (drawable instanceof BitmapDrawable) {
            // The Bitmap is wrapped in a resource backed by the pool in primary and encoded by the
            // bitmap transcoder held in secondary.
            return ((ResourceTranscoder)secondary).transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
                            (BitmapPool) primary),
                    options);
        } else if (drawable instanceof GifDrawable) {
            // A GIF goes to the transcoder in tertiary as the original resource, without
            // unwrapping.
            return ((ResourceTranscoder)tertiary).transcode(loadedDrawable, options);
        } else {
            // We can only handle Bitmap and GifDrawable.
            return null;
        }
    }

    /**
     * Mode 0, the layout transcode relies on.
     */
    public DrawableBytesTranscoder(final BitmapPool b, final ResourceTranscoder t, final ResourceTranscoder g) {
        this.mode = 0;
        this.primary = b;
        this.secondary = t;
        this.tertiary = g;
    }

    public DrawableBytesTranscoder(final CacheEntry key) {
        this.mode = 2;
        this.primary = key;
        // secondary is key.clone(), not the key itself.
        this.secondary =  key.clone();
        this.tertiary = new ArrayList<CacheEntry>();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.mode) {
            case 0: {
                // Every mode except 2 defers to super.clone().
                return super.clone();
            }
            case 1: {
                return super.clone();
            }
            case 2: {
                // The new instance gets a clone of primary, and its secondary is cloned again from
                // that clone rather than from this.secondary. Every list entry is then cloned into
                // the new list.
                final DrawableBytesTranscoder copy = new DrawableBytesTranscoder(((CacheEntry) this.primary).clone());
                for (final CacheEntry vo : (List<CacheEntry>)this.tertiary) {
                    ((List)copy.tertiary).add(vo.clone());
                }
                return copy;
            }
            case 3: {
                return super.clone();
            }
            default: {
                return super.clone();
            }
        }
    }
    /**
     * Mode 1, the state createEncoder uses.
     */
    public DrawableBytesTranscoder(final Set<Encoding> so, final TransportContext fc, final EventSender cbs) {
        this.mode = 1;
        this.primary = so;
        this.secondary = fc;
        this.tertiary = cbs;
    }

    /**
     * Mode 3: bytes and two strings that no method here reads.
     */
    public DrawableBytesTranscoder(final byte[] bytes, final String first, final String second) {
        this.mode = 3;
        this.primary = bytes;
        this.secondary = first;
        this.tertiary = second;
    }
}
