package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A helper class for decoding and returning single frames of a GIF and using Glide to load frames
 * as {@link Bitmap}s.
 */
public class GifFrameLoader {

    /**
     * Callback for when a frame is ready for display.
     */
    public interface FrameListener {
        void onFrameAvailable();
    }

    public final RequestManager requestManager;
    public final GifDecoder gifDecoder;
    public final Handler handler;
    public final List<FrameListener> frameListeners;
    public final BitmapPool bitmapPool;
    public RequestBuilder<Bitmap> requestBuilder;

    public Transformation<Bitmap> transformation;
    public boolean isRunning;
    /**
     * At most one frame load is in flight: set when a load starts in loadNextFrame, cleared when
     * its frame arrives in onFrameReady.
     */
    public boolean isLoadPending;
    public FrameTarget current;

    public boolean isCleared;
    public FrameTarget next;
    /**
     * Frame that arrived while the loader was stopped; loadNextFrame delivers it before it decodes
     * another.
     */
    public FrameTarget pendingTarget;
    /**
     * Returned to the bitmap pool and nulled once the first decoded frame is shown, so it is put
     * back only once.
     */
    public Bitmap firstFrame;
    public int bitmapSize;
    public int width;
    public int height;

    /**
     * Shows a loaded frame, notifies the listeners and goes on with the next frame.
     * Message 2 asks the handler to clear a target that is no longer shown.
     */
    public void onFrameReady(FrameTarget delayTarget) {
        // Cleared before the checks below, so the loadNextFrame call at the end can start the next
        // load.
        isLoadPending = false;

        if (isCleared) {
            // Once cleared, a frame is never shown; the handler releases its target.
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }

        if (!isRunning) {
            // Keep the frame until the loader runs again.
            pendingTarget = delayTarget;
            return;
        }

        // A null resource means the target was cleared before delivery; nothing is shown, but
        // loading still goes on.
        if (delayTarget.resource != null) {
            Bitmap firstFrame = this.firstFrame;
            if (firstFrame != null) {
                bitmapPool.put(firstFrame);
                this.firstFrame = null;
            }
            FrameTarget previous = current;
            current = delayTarget;
            int size = frameListeners.size();
            // Walks from the end, so a listener that removes itself during the callback does not
            // shift the ones not yet called.
            while (--size >= 0) {
                frameListeners.get(size).onFrameAvailable();
            }
            if (previous != null) {
                // The old frame is released only after the listeners have switched to the new one.
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        loadNextFrame();
    }

    /**
     * Starts loading the next frame unless the loader is stopped or a load is already pending.
     */
    public final void loadNextFrame() {
        if (isRunning && !isLoadPending) {
            // A frame held while stopped is shown first, instead of decoding a new one;
            // isLoadPending is still false here.
            FrameTarget pendingTarget = this.pendingTarget;
            if (pendingTarget != null) {
                this.pendingTarget = null;
                onFrameReady(pendingTarget);
                return;
            }
            isLoadPending = true;
            // Read before advance(). The frame is posted at now plus the delay: uptime 1000 and
            // delay 100 give 1100.
            int delay = gifDecoder.getNextDelay();
            long targetTime = SystemClock.uptimeMillis() + delay;
            gifDecoder.advance();
            next = new FrameTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
            RequestBuilder<Bitmap> requestBuilder = this.requestBuilder;
            // A fresh random signature gives each request its own cache key, although the model is
            // the same decoder every time.
            ObjectKey signature = new ObjectKey(Math.random());
            RequestBuilder<Bitmap> builder = requestBuilder.apply(new RequestOptions().signature(signature));
            builder = builder.load(gifDecoder);
            builder.into(next);
        }
    }

    /**
     * Creates a loader that decodes the frames of the given GIF through Glide at the given size.
     */
    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Transformation<Bitmap>
            transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager requestManager = Glide.with(glide.getContext());
        RequestManager requestManager2 = Glide.with(glide.getContext());
        // Frames are decoded at the given width and height, with no disk cache.
        RequestBuilder<Bitmap> requestBuilder =
                requestManager2.asBitmap().apply(
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true).onlyRetrieveFromCache(false).override(width, height));
        this.frameListeners = new ArrayList<>();
        this.requestManager = requestManager;
        // Main looper: onFrameReady and target clears always run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        setFrameTransformation(transformation, firstFrame);
    }

    /**
     * Sets an unowned Bitmap for Glide to use to store individual frames' pixel data, and a {@link Transformation} to apply to each frame bitmap.
     *
     * @param transformation A {@link Transformation} to apply to each frame bitmap.
     * @param firstFrame     An unowned bitmap to use and modify when decoding the first frame.
     */
    public void setFrameTransformation(Transformation<Bitmap> transformation,
                                       Bitmap firstFrame) {

        // Both arguments are required; null throws NullPointerException.
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformation = transformation;

        Objects.requireNonNull(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;

        // Adds the transformation to the existing builder, so it applies to every later frame
        // request.
        this.requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));

        this.bitmapSize = Util.getBitmapByteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();

    }

    /**
     * Adds a listener for new frames. The first listener starts the frame loading; a listener
     * cannot be added twice in a row, nor to a cleared loader.
     */
    public void subscribe(FrameListener listener) {
        if (isCleared) {
            throw new IllegalStateException("Cannot subscribe to a cleared frame loader");
        }
        if (frameListeners.contains(listener)) {
            throw new IllegalStateException("Cannot subscribe twice in a row");
        }
        boolean start = frameListeners.isEmpty();
        frameListeners.add(listener);
        if (start) {
            isRunning = true;
            loadNextFrame();
        }
    }

    /**
     * Removes a listener; when none is left the loading stops. A frame arriving while stopped is
     * kept for the next start.
     */
    public void unsubscribe(FrameListener listener) {
        frameListeners.remove(listener);
        if (frameListeners.isEmpty()) {
            isRunning = false;
        }
    }

    /**
     * The frame shown now: the last delivered frame, or the first frame before any was delivered.
     */
    public Bitmap getCurrentFrame() {
        return current != null ? current.resource : firstFrame;
    }

    /**
     * Stops loading for good: drops the listeners, gives the first frame back to the pool, clears
     * every target and the decoder. Frames still arriving are released, not shown.
     */
    public void clear() {
        frameListeners.clear();
        if (firstFrame != null) {
            bitmapPool.put(firstFrame);
            firstFrame = null;
        }
        isRunning = false;
        if (current != null) {
            requestManager.clear(current);
            current = null;
        }
        if (next != null) {
            requestManager.clear(next);
            next = null;
        }
        if (pendingTarget != null) {
            requestManager.clear(pendingTarget);
            pendingTarget = null;
        }
        gifDecoder.clear();
        isCleared = true;
    }

    /**
     * Message 1 delivers a loaded frame, message 2 clears a target.
     */
    public class FrameHandlerCallback implements Handler.Callback {


        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                FrameTarget target = (FrameTarget) msg.obj;
                onFrameReady(target);
                return true;

            } else if (msg.what == 2) {
                FrameTarget target = (FrameTarget) msg.obj;
                requestManager.clear(target);
            }

            return false;
        }
    }

    /**
     * Target that hands a loaded frame to the handler at its scheduled time.
     */
    public static class FrameTarget extends CustomTarget {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onResourceReady(Object resource, Transition glideAnimation) {
            this.resource = (Bitmap) resource;
            Message msg = handler.obtainMessage(1, this);
            // Uses the uptime clock, like SystemClock.uptimeMillis in loadNextFrame; a time
            // already past is delivered at once.
            handler.sendMessageAtTime(msg, targetTime);
        }

        @Override
        public void onLoadCleared(Drawable errorDrawable) {
            // Lets onFrameReady see that this target was cleared.
            this.resource = null;
        }
    }
}
