/*
 * Checks that ModelLoaderRegistry combines two loaders registered for the same model and data
 * types into a MultiModelLoader that falls back in order. A real 3 by 2 red PNG is written to the
 * cache dir. The first loader always points at a file that does not exist, so only the second
 * loader can produce the image. The decoded bitmap's size and colour prove which loader's data
 * arrived.
 */
package app.modelload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelLoaderRegistryTest {

    @Test
    public void aFileUriIsServedByTheNextLoaderWhenTheFirstFails() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "small.png");
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<>(2));
        File missing = new File(app.getCacheDir(), "missing.png");
        // This factory ignores the requested uri and always reads missing.png, which is never
        // created, so its fetcher fails.
        registry.append(Uri.class, InputStream.class, r -> new UriLoader<InputStream>(uri -> new StreamLocalUriFetcher(app.getContentResolver(), Uri.fromFile(missing))));
        registry.append(Uri.class, InputStream.class, new UriLoader.StreamFactory(app.getContentResolver()));

        ModelLoader<Uri, InputStream> loader = registry.build(Uri.class, InputStream.class);
        // With two factories for Uri to InputStream, build returns a MultiModelLoader rather than
        // a single loader.
        assertTrue(loader instanceof MultiModelLoader);
        List<Object> results = new ArrayList<>();
        // Results are read straight after loadData returns, so both fetchers must report
        // synchronously, and results.get(0) fails if the callback comes later. The first fetcher's
        // failure must not reach onLoadFailed; only the second fetcher's data may be added.
        loader.buildLoadData(Uri.fromFile(png), 3, 2, new Options()).fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                results.add(BitmapFactory.decodeStream(data));
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        });
        Bitmap loaded = (Bitmap) results.get(0);
        assertEquals(3, loaded.getWidth());
        assertEquals(2, loaded.getHeight());
        // Pixel (1,1) lies inside the 3 by 2 image, and lossless PNG keeps the exact red.
        assertEquals(Color.RED, loaded.getPixel(1, 1));
    }
}
