/*
 * A factory that, given the registry, builds a Glide ModelLoader turning models of type T into
 * data of type Y.
 */
package app.modelload;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds the ModelLoader of one registry entry. The registry is passed in so a loader can ask it
 * for the loaders of other model types.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(ModelLoaderRegistry registry);
}
