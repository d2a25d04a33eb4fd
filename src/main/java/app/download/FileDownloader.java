/*
 * Downloads a URL to a file path through the streaming Retrofit call and reports each stage to a
 * DownloadCallback. A file that already exists at the path counts as done, with no request made.
 * Otherwise the body is copied into a sibling ".downloading" temp file, which is then renamed to
 * the final path. Retrofit delivers responses on a single-thread executor, so the copy runs off
 * the caller's thread. InstanceHolder holds a shared instance, created when that class is first
 * accessed.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.DisposableContainer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileDownloader extends DisposableContainer {

    public final DownloadApi api;

    public FileDownloader() {
        super(1);
        // 2. Create Retrofit instance
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit's builder requires a base URL, but every call passes an absolute @Url, which
        // replaces it.
        builder.baseUrl("https://api.service.example");
        // onResponse and onFailure run on this one thread, so a long copy delays the callbacks of
        // other downloads until it finishes.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        builder.callbackExecutor(executorService);
        Retrofit retrofit = builder.build();

        // 3. Create API client
         api = retrofit.create(DownloadApi.class);
    }

    public void download(String fileUrl, String outputPath, DownloadCallback callback) {
        File outputFile = new File(outputPath);
        // Here onSuccess fires at once on the caller's thread, before any network work.
        if (outputFile.exists()) {
            callback.onSuccess(outputPath);
            return;
        }

        api.fetchFile(
                fileUrl
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 1. Getting streams
                File outputFile = new File(outputPath);
                // For example, "video.mp4" is written first as "video.mp4.downloading", so a
                // partial copy never sits at the final path.
                File tempFile = new File(outputPath + ".downloading");
                InputStream inputStream = null;
                long totalBytes = 0;
                try {
                    // For an unsuccessful HTTP status Retrofit gives a null body, so this throws
                    // and the catch below reports "Network error". contentLength is -1 when the
                    // server sends no length.
                    inputStream = response.body().source().inputStream();
                    totalBytes = response.body().contentLength();
                    if (callback != null) callback.onStart();

                    // Parent folders are created first, because createNewFile fails when the
                    // directory is missing.
                    if (!tempFile.exists()) {
                        // Create intermediate folders
                        if (!tempFile.getParentFile().exists())
                            tempFile.getParentFile().mkdirs();

                        try {
                            tempFile.createNewFile();
                        } catch (IOException e) {
                            callback.onError("Network error");
                        }
                    }
                } catch (Throwable e) {
                    // Closing the body releases the connection on this early exit, since the
                    // try-with-resources below is never reached.
                    if (response.body() != null) response.body().close();
                    if (callback != null) callback.onError("Network error");
                    return;
                }

                // FileOutputStream truncates, so a temp file left from an earlier attempt is
                // overwritten, not appended to. The body, and with it the connection, is closed
                // when the copy ends or fails.
                try (ResponseBody body = response.body();
                     FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                    // The buffer is 80 KiB, so a 1 MiB body takes about 13 reads.
                    byte[] buffer = new byte[81920];
                    int bytesRead;
                    long bytesDownloaded = 0;

                    while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        bytesDownloaded += bytesRead;

                        // Update progress; an unknown length (-1) gives no percentage.
                        if (callback != null && totalBytes > 0) {
                            // Multiplying first in long keeps precision. For example, 40960 of
                            // 163840 bytes gives 4096000 / 163840 = 25.
                            int progress = (int) ((bytesDownloaded * 100) / totalBytes);
                            callback.onProgress(progress);
                        }
                    }
                } catch (IOException e) {
                    if (callback != null) callback.onError("Network error");
                    return;
                }

                // If everything downloaded successfully
                if (!outputFile.exists()) {
                    // After renaming, onSuccess reports the absolute path of the final file, not
                    // the temp file.
                    tempFile.renameTo(outputFile);
                }

                if (callback != null) callback.onSuccess(outputFile.getAbsolutePath());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (callback != null){
                    throwable.getLocalizedMessage();
                    // Every failure, transport or local, reaches the callback with the same fixed
                    // message.
                    callback.onError("Network error");
                }
            }
        });
    }

    /**
     * The JVM initializes INSTANCE once, thread-safely, when InstanceHolder is first accessed.
     */
    public static final class InstanceHolder {
        public static final FileDownloader INSTANCE = new FileDownloader();
    }
}
