/*
 * Loads Glide data from Android Uris with the file, android.resource or content scheme, as an
 * InputStream, a ParcelFileDescriptor or an AssetFileDescriptor. Each nested factory is both the
 * ModelLoaderFactory from which a registry builds a UriLoader and the UriFetcherFactory that
 * loader calls back for a fetcher, so one ContentResolver serves both roles. UriLoader itself only
 * checks the scheme and pairs an ObjectKey of the Uri with the fetcher its factory makes.
 */
package app.modelload;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader {
    /**
     * Matched case-sensitively by HashSet lookup, so a Uri whose getScheme returns FILE or null is
     * not handled.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));
    public final UriFetcherFactory<Data> dataFetcherFactory;

    public UriLoader(UriFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override
    public boolean handles(Object model) {
        // The model is cast without a check, so a registry must route only Uri models here or a
        // ClassCastException follows.
        Uri uri = (Uri) model;
        return SCHEMES.contains(uri.getScheme());
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The key is the Uri alone, so two requests for the same Uri share a cache key whatever
        // width, height or options they ask for.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), dataFetcherFactory.buildFetcher(uri));
    }

    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelLoaderRegistry registry) {
            // Each call makes a new UriLoader that wraps this same factory, which then serves as
            // its fetcher factory; FileDescriptorFactory and StreamFactory do the same.
            return new UriLoader<>(this);
        }

        /**
         * Opens the uri as an AssetFileDescriptor, where FileDescriptorFactory opens a
         * ParcelFileDescriptor.
         */
        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Gives ParcelFileDescriptor data for the same three schemes, through
     * FileDescriptorLocalUriFetcher.
     */
    public static class FileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry registry) {
            return new UriLoader<>(this);
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Gives InputStream data for the same three schemes, built the same way as the two descriptor
     * factories above.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry registry) {
            return new UriLoader<>(this);
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Streams go through StreamLocalUriFetcher rather than a descriptor fetcher.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }
    }
}
