/*
 * Wraps an exclusive lock on a file in the app's files directory, which other processes can also
 * contend for. i opens the file read-write and blocks in FileChannel.lock until it holds the lock.
 * Every successful i must be paired with o, which releases the lock and closes the channel.
 */
package androidx.appcompat.widget;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * A lock shared by all processes of the app: a file lock on a file in the files directory
 * (firebase-installations' CrossProcessLock, which the library keeps package-private; the name is
 * the one ActionRunnable branch 10 uses, and appcompat has no class of this name). i() waits for
 * the lock and gives null when the file cannot be locked; o() releases it.
 */
public final class k_2 {
    public final FileChannel channel;
    public final FileLock lock;

    public k_2(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static k_2 i(Context context, String name) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), name), "rw").getChannel();
            return new k_2(channel, channel.lock());
        } catch (IOException | Error e) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public void o() {
        try {
            // The lock is released before its channel is closed. IOException is swallowed, so o
            // never throws one.
            lock.release();
            channel.close();
        } catch (IOException ignored) {
        }
    }
}
