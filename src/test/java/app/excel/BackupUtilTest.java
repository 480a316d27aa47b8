/*
 * Writes one record file and one image into a backup zip with exportBackup, then restores that zip
 * through two entry points. The @Before method builds the zip and deletes both source files. Each
 * test then restores from the same zip and checks that the bytes come back at the original paths.
 */
package app.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.pritaria.jalnovia.app.MyApp;

/**
 * The backup as the Drive tasks write and restore it: the user's saved records and custom images
 * go into one zip and come back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupUtilTest {
    private File record;
    private File image;
    private File zip;

    /** A saved record and a custom image go into a backup zip, then both are deleted. */
    @Before
    public void backUpARecordAndAnImageThenDeleteThem() throws Exception {
        record = new File(BackupUtil.getRandomDir(), "record/1700000000000");
        // Files.write does not create missing directories, so each parent is made first.
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), "{\"fileName\":\"1700000000000\"}".getBytes(StandardCharsets.UTF_8));
        image = new File(BackupUtil.getExpressDirPath(MyApp.instance), "frame.png");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        // Every test gets a fresh zip, because @Before runs again before each test.
        zip = new File(MyApp.instance.getCacheDir(), "backup.zip");
        BackupUtil.exportBackup(new FileOutputStream(zip));
        assertTrue(zip.length() > 0);

        // Both deletes must succeed, so the later content checks can only pass if the restore
        // rewrote the files.
        assertTrue(record.delete());
        assertTrue(image.delete());
    }

    @Test
    public void backupRestoresTheSavedRecordsAndImages() throws Exception {
        BackupUtil.restoreBackup(new FileInputStream(zip));

        assertEquals("{\"fileName\":\"1700000000000\"}", new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8));
        assertEquals(3, image.length());
        // The restore must not leave a "backup" directory behind in the app's files dir.
        assertFalse(new File(MyApp.instance.getFilesDir(), "backup").exists());
    }

    @Test
    public void aBackupFilePickedFromStorageRestoresTheRecordsAndImages() throws Exception {
        // The same zip goes through the storage-picker import path instead of restoreBackup.
        ImportBackup.importBackup(new FileInputStream(zip));

        assertEquals("{\"fileName\":\"1700000000000\"}", new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8));
        assertEquals(3, image.length());
    }
}
