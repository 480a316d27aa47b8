package app.activity

import app.excel.BackupUtil
import app.util.DensityUtils
import com.google.api.services.drive.Drive
import com.pritaria.jalnovia.global.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Restores the newest backup that BackupUserDictTask left in the app's Drive folder: the zip is
 * downloaded and handed to BackupUtil.restoreBackup.
 */
class RestoreUserDictTask(val activity: BackupActivity, val drive: Drive) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val zip = File(activity.cacheDir, BackupUserDictTask.BACKUP_NAME)
        val ok = try {
            val files = drive.files().list()
                .setSpaces("appDataFolder")
                .setQ("name = '" + BackupUserDictTask.BACKUP_NAME + "'")
                .setOrderBy("modifiedTime desc")
                .setPageSize(1)
                .execute()
                .files
            if (files.isNullOrEmpty()) {
                false
            } else {
                FileOutputStream(zip).use { drive.files().get(files[0].id).executeMediaAndDownloadTo(it) }
                BackupUtil.restoreBackup(FileInputStream(zip))
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            zip.delete()
        }
        withContext(Dispatchers.Main) {
            DensityUtils.showToast(if (ok) R.string.restore_success else R.string.restore_failed)
        }
    }
}
