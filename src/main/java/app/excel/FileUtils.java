/*
 * Recursive file helpers for backup and restore: copyDirectory copies one folder tree into another
 * and can turn the copy into a move by deleting the source, deleteRecursively removes a tree, and
 * deleteFile removes one entry of either kind. Copy errors are counted and returned as false,
 * while delete errors are thrown as IOException.
 */
package app.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {
    /**
     * Copies the contents of {@code originDir} into {@code targetFile}, recursing into subdirectories.
     * Files that fail to copy are skipped.
     *
     * @param deleteSource whether {@code originDir} is deleted afterwards, which happens only if
     *                     every file copied.
     * @return whether every file copied.
     */
    public static boolean copyDirectory(File targetFile, File originDir, boolean deleteSource) {
        boolean failed = false;
        if (originDir.exists()) {
            File[] files = originDir.listFiles();
            // An empty source folder creates no target, returns true and is never deleted, even
            // with deleteSource set.
            if (files.length != 0) {
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }
                for (int i = 0; i < files.length; ++i) {
                    File file2 = new File(targetFile, files[i].getName());
                    if (files[i].isDirectory()) {
                        // deleteSource is passed down, so a subfolder whose files all copied is
                        // deleted on its own even if a sibling later fails and the top folder
                        // stays.
                        if (!FileUtils.copyDirectory(file2, files[i], deleteSource)) {
                            failed = true;
                        }
                    } else {
                        File file3 = file2;

                        FileInputStream inputStream = null;
                        OutputStream outputStream = null;
                        try {
                            if (!file3.exists()) {
                                file3.createNewFile();
                            }
                            inputStream = new FileInputStream(files[i]);

                            // FileOutputStream truncates an existing target, so files already at
                            // the destination are overwritten rather than merged.
                            outputStream = new FileOutputStream(file3);
                            // Copies in 1024-byte chunks; the loop ends when read returns -1 at
                            // end of file.
                            byte[] buffer = new byte[1024];

                            int read;
                            while ((read = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, read);
                            }

                            outputStream.flush();
                        } catch (Exception ignored) {
                            failed = true;
                        } finally {
                            // A failed close of the input is only logged, but a failed close of
                            // the output counts as a failed copy.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    failed = true;
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // The source is deleted after the loop only if every file copied.
                if (deleteSource && !failed) {
                    try {
                        FileUtils.deleteRecursively(originDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return !failed;
    }

    /**
     * Directories go to deleteRecursively; for a plain file the existence check taken before
     * delete picks the exception: FileNotFoundException when it was missing, IOException when it
     * existed but could not be removed.
     */
    public static void deleteFile(File file) throws IOException {
        if (file.isDirectory()) {
            FileUtils.deleteRecursively(file);
        } else {
            boolean success = file.exists();
            if (!file.delete()) {
                if (!success) {
                    throw new FileNotFoundException("File does not exist: " + file);
                } else {
                    throw new IOException("Unable to delete file: " + file);
                }
            }
        }
    }

    /**
     * Deletes a directory recursively.
     *
     * @param file Directory to delete.
     * @throws IOException in case deletion is unsuccessful.
     */
    public static void deleteRecursively(File file) throws IOException {
        if (!file.exists()) return;
        // Resolves the parent canonically but keeps the last name, so the comparison with the
        // fully canonical path differs only when the entry itself is a symbolic link.
        File cFile = file.getParent() == null ? file : new File(file.getParentFile().
                getCanonicalFile(), file.getName());
        // a symbolic link is removed without deleting the contents of its target
        if (cFile.getCanonicalFile().equals(cFile.getAbsoluteFile())) {
            if (!file.exists()) {
                throw new IllegalArgumentException(file + " does not exist");
            } else if (!file.isDirectory()) {
                throw new IllegalArgumentException(file + " is not a directory");
            }
            File[] files = file.listFiles();
            if (files == null) {
                throw new IOException("Failed to list contents of " + file);
            }
            // Deletion continues past failing children; after every child was tried, only the last
            // IOException is rethrown.
            IOException exception = null;
            for (File file2 : files) {
                try {
                    deleteFile(file2);
                } catch (IOException e) {
                    exception = e;
                }
            }
            if (exception != null) {
                throw exception;
            }
        }
        // Reached for real folders and links alike; a link is removed itself, while a folder with
        // a failed child never gets here because the exception was thrown first.
        if (!file.delete()) {
            throw new IOException("Unable to delete directory " + file + ".");
        }
    }
}
