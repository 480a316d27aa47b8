package app.display;

import java.io.File;

/**
 * Deletes a file or a whole folder and tells whether it is gone.
 */
public final class FileUtils {
    public static boolean delete(File file) {
        return deleteRecursively(file);
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return !file.exists() || file.delete();
    }
}
