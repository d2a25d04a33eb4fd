/*
 * Thin instance wrapper over java.io.File calls: a File from a path, whether it exists, and its
 * byte length, which is 0 when the file is missing.
 */
package app.image;

import java.io.File;

/**
 * File system access used when opening thumbnails, kept separate so it can be replaced.
 */
public class FileService {
    public boolean exists(File file) {
        return file.exists();
    }

    public long length(File file) {
        return file.length();
    }

    public File get(String path) {
        return new File(path);
    }
}
