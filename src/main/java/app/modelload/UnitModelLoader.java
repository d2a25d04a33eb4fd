/*
 * Supplies an identity ModelLoader for Glide: the model object is itself the data, handed straight
 * to the callback by UnitFetcher with no I/O. UnitModelLoaderFactory returns the shared INSTANCE
 * for every registry, and each load is keyed by an ObjectKey of the model.
 */
package app.modelload;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.model.ModelLoader;

public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();

    @Deprecated
    public UnitModelLoader() {
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        return new ModelLoader.LoadData<Model>(new ObjectKey(model), new UnitFetcher(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model, so any model the registry routes here is treated as its own data.
        return true;
    }

    public static class UnitFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public UnitFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
            // Delivers the model synchronously on the calling thread; cleanup and cancel below
            // have nothing to release or stop.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class, e.g. a String model gives String.class,
            // so a null model fails here with NullPointerException.
            return (Class<Model>) model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the data is the in-memory model and nothing is fetched.
            return DataSource.LOCAL;
        }
    }

    public static class UnitModelLoaderFactory<T> implements ModelLoaderFactory<T, T> {
        public static final UnitModelLoaderFactory<?> INSTANCE = new UnitModelLoaderFactory<>();

        @Deprecated
        public UnitModelLoaderFactory() {
        }

        @Override
        public ModelLoader<T, T> build(ModelLoaderRegistry registry) {
            return (ModelLoader<T, T>) UnitModelLoader.INSTANCE;
        }
    }
}
