/*
 * Keeps an ordered list of model-to-data loader factories and builds Glide ModelLoaders from them
 * on request. append adds entries; getModelLoaders builds one loader per entry whose model class
 * accepts the given class, while build also requires the data class to match and returns one
 * loader, a MultiModelLoader over several, or the empty loader. The inUse set is shared between
 * these builds: an entry is marked while its factory runs, so a factory that asks the registry for
 * loaders does not reach its own entry again. append, getModelLoaders, build and getDataClasses
 * are synchronized, and a failure in either lookup clears inUse before rethrowing.
 */
package app.modelload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public class ModelLoaderRegistry {
    /**
     * Shared by every registry as its factory field; build only checks that it is non-null before
     * making a MultiModelLoader.
     */
    public static final LoaderFactory defaultFactory = new LoaderFactory();
    /**
     * Returned by build when no loader was built but a matching entry was skipped; it handles no
     * model and returns null load data.
     */
    public static final ModelLoader<Object, Object> emptyLoader = new EmptyModelLoader();

    public final LoaderFactory factory;
    public final Pools.Pool<List<Throwable>> listPool;
    public final List<Entry<?, ?>> entries;
    // Entries whose factories are currently building; skipped to avoid recursive lookups
    public final Set<Entry<?, ?>> inUse;

    public ModelLoaderRegistry(Pools.Pool<List<Throwable>> listPool) {
        entries = new ArrayList<>();
        inUse = new HashSet<>();
        this.listPool = listPool;
        this.factory = defaultFactory;
    }

    /**
     * Registers a factory for loaders from modelClass to dataClass after the entries already
     * registered, so earlier entries come first in getModelLoaders and build.
     */
    public synchronized <Model, Data> void append(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    /**
     * Matches on the model class only and keeps loaders for any data class; e.g.
     * String→InputStream and String→File entries both give loaders for a String model, in entry
     * order, and an entry registered for Object matches every model class.
     */
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(Class<Model> modelClass) {
        try {
            List array = new ArrayList();
            var iterator = entries.iterator();
            while (iterator.hasNext()) {
                var entry = (Entry) iterator.next();
                // An entry already building is skipped here with no fallback, unlike build, which
                // records the skip to return emptyLoader.
                if (inUse.contains(entry)) {
                    continue;
                }
                if (entry.modelClass.isAssignableFrom(modelClass)) {
                    // The mark lasts only for this entry's own factory call, so nested lookups
                    // made by that factory cannot reach it.
                    inUse.add(entry);
                    ModelLoader modelLoader = entry.factory.build(this);
                    array.add(Objects.requireNonNull(modelLoader, "Argument must not be null"));
                    inUse.remove(entry);
                }
            }
            return array;
        } catch (Throwable th) {
            // Clearing every mark, not only this entry's, keeps an exception from leaving entries
            // hidden from all later lookups.
            inUse.clear();
            throw th;
        }
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
        ArrayList array;
        var flag = false;

        try {
            array = new ArrayList();
            var iterator = entries.iterator();

            while (iterator.hasNext()) {
                var entry = (Entry) iterator.next();
                if (inUse.contains(entry)) {
                    flag = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass)) {
                    if (entry.dataClass.isAssignableFrom(dataClass)) {
                        inUse.add(entry);
                        array.add(this.buildFromEntry(entry));
                        inUse.remove(entry);
                    }
                }
            }

            // One match is returned directly; two or more become a MultiModelLoader with the list
            // pool; none with a skipped entry gives emptyLoader; none otherwise throws
            // NoModelLoaderAvailableException.
            if (array.size() <= 1) {
                if (array.size() == 1) {
                    return (ModelLoader) array.get(0);
                }

                // a matching entry was skipped while in use, so no loader is not an error here
                if (flag) {
                    return (ModelLoader<Model, Data>) emptyLoader;
                }

                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }

            Objects.requireNonNull(factory);
            return new MultiModelLoader<>(array, listPool);
        } catch (Throwable th) {
            inUse.clear();
            throw th;
        }
    }

    /**
     * A factory that returns null fails here with NullPointerException "Argument must not be
     * null", the same check getModelLoaders makes inline.
     */
    public final <Model, Data> ModelLoader<Model, Data> buildFromEntry(Entry<?, ?> entry) {
        return (ModelLoader) Objects.requireNonNull(entry.factory.build(this), "Argument must not be null");
    }

    /**
     * Collects each distinct data class of the entries whose model class accepts modelClass, in
     * first-seen order, without building any loader; two String→InputStream entries yield
     * InputStream once.
     */
    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        List array = new ArrayList<>();

        for (var entry : entries) {
            if (!array.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                array.add(entry.dataClass);
            }
        }

        return array;
    }

    public static class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        public ModelLoader.LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
            return null;
        }

        @Override
        public boolean handles(Object model) {
            return false;
        }
    }

    /**
     * Entry does not override equals or hashCode, so inUse tracks entries by identity and two
     * identical registrations are marked separately.
     */
    public static class Entry<Model, Data> {
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;

        public Entry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    public static class LoaderFactory {
    }
}
