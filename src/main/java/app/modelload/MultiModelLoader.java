/*
 * Merges a list of Glide model loaders into one loader, with one fetcher that falls back through
 * them. buildLoadData asks every loader that handles the model for its load data, keeps the first
 * non-null source key and wraps all the fetchers in a MultiFetcher. MultiFetcher registers itself
 * as the callback of the current fetcher. A null result or a failure moves currentIndex on and
 * calls loadData again. The outer callback hears only the first real data or one final failure.
 * Throwable lists come from the pool passed to the constructor and go back to it in cleanup.
 */
package app.modelload;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Combines several loaders of the same model and data types. The load data uses the key of the
 * first loader that handles the model and tries each handling loader's fetcher in turn until one
 * delivers data; only when all fail does the callback get the collected failures.
 */
public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    /**
     * The order matters: it decides whose source key is used and the order in which the fetchers
     * are tried.
     */
    public final List<ModelLoader<Model, Data>> modelLoaders;
    public final Pools.Pool<List<Throwable>> exceptionListPool;

    public MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders, Pools.Pool<List<Throwable>> exceptionListPool) {
        this.modelLoaders = modelLoaders;
        this.exceptionListPool = exceptionListPool;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        // Stays null until a handling loader returns load data, so the cache key is always that
        // first loader's key and later loaders' keys are ignored.
        Key sourceKey = null;
        List<DataFetcher<Data>> fetchers = new ArrayList<>();
        for (ModelLoader<Model, Data> modelLoader : modelLoaders) {
            if (!modelLoader.handles(model)) {
                continue;
            }
            LoadData<Data> loadData = modelLoader.buildLoadData(model, width, height, options);
            // A loader may claim the model yet return null load data; it is then skipped and adds
            // no fetcher.
            if (loadData != null) {
                if (sourceKey == null) {
                    sourceKey = loadData.sourceKey;
                }
                fetchers.add(loadData.fetcher);
            }
        }
        // Null when no handling loader produced usable load data, for example with an empty loader
        // list or when every handles() is false; MultiFetcher would reject an empty list anyway.
        if (fetchers.isEmpty() || sourceKey == null) {
            return null;
        }
        // Example: with loaders A, B and C, where B does not handle the model, the key is A's and
        // the fetcher tries A's fetcher, then C's.
        return new LoadData<>(sourceKey, new MultiFetcher<>(fetchers, exceptionListPool));
    }

    @Override
    public boolean handles(Model model) {
        // True as soon as any one loader accepts the model; an empty list gives false.
        for (ModelLoader<Model, Data> modelLoader : modelLoaders) {
            if (modelLoader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{modelLoaders=" + modelLoaders + '}';
    }

    /**
     * Runs the fetchers one after another; the first to deliver non-null data wins. The list of
     * failures is borrowed from the pool and given back on cleanup.
     */
    public static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        public final List<DataFetcher<Data>> fetchers;
        public final Pools.Pool<List<Throwable>> throwableListPool;
        /**
         * Index of the fetcher now running; it only moves forward, from 0 to fetchers.size() - 1.
         */
        public int currentIndex;
        public Priority priority;
        public DataCallback<? super Data> callback;
        public List<Throwable> exceptions;
        public boolean isCancelled;

        public MultiFetcher(List<DataFetcher<Data>> fetchers, Pools.Pool<List<Throwable>> throwableListPool) {
            // Rejected here because getDataClass, getDataSource and the first loadData all read
            // element 0.
            if (fetchers.isEmpty()) {
                throw new IllegalArgumentException("Must not be empty.");
            }
            this.fetchers = fetchers;
            this.throwableListPool = throwableListPool;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // The pool returns null when it has no spare list, so a fresh one is made instead.
            exceptions = throwableListPool.acquire();
            if (exceptions == null) {
                exceptions = new ArrayList<>();
            }
            // Passing this rather than the outer callback routes every inner result through
            // onDataReady and onLoadFailed below.
            fetchers.get(currentIndex).loadData(priority, this);
            // A cancel that came while the first fetcher was starting also stops that fetcher.
            if (isCancelled) {
                cancel();
            }
        }

        @Override
        public void cleanup() {
            // Null when loadData never ran or cleanup already ran, so a second cleanup does not
            // release the same list twice.
            if (exceptions != null) {
                exceptions.clear();
                throwableListPool.release(exceptions);
            }
            exceptions = null;
            // Every fetcher is cleaned up, including those that never started.
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            // The flag is set before the loop so that any later result stops in startNextOrFail
            // instead of starting another fetcher.
            isCancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public Class<Data> getDataClass() {
            // Only element 0 is asked; all fetchers come from loaders of the same Data type.
            return fetchers.get(0).getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void onDataReady(Data data) {
            // A null delivery counts as a miss, not as data, so the next fetcher gets its turn.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(Exception e) {
            // requireNonNull throws when a failure arrives after cleanup has set the list to null.
            Objects.requireNonNull(exceptions, "Argument must not be null").add(e);
            startNextOrFail();
        }

        private void startNextOrFail() {
            // Once cancelled, no further fetcher starts and the outer callback is not told about
            // the failure.
            if (isCancelled) {
                return;
            }
            // Example with three fetchers: failures at index 0 and 1 start index 1 and 2, and a
            // failure at index 2 takes the else branch.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                Objects.requireNonNull(exceptions, "Argument must not be null");
                // The list is copied so the exception keeps its causes after cleanup clears the
                // pooled list and hands it back.
                callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }
    }
}
