package app.activity

import app.excel.BackupUtil
import app.util.DensityUtils
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.pritaria.jalnovia.global.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Backs the user's data up to Drive: BackupUtil's zip of the records is uploaded into the app's
 * own Drive folder (appDataFolder) under BACKUP_NAME.
 */
class BackupUserDictTask(val activity: BackupActivity, val drive: Drive) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val zip = File(activity.cacheDir, BACKUP_NAME)
        val ok = try {
            BackupUtil.exportBackup(FileOutputStream(zip))
            val metadata = com.google.api.services.drive.model.File()
                .setName(BACKUP_NAME)
                .setParents(listOf("appDataFolder"))
            drive.files().create(metadata, FileContent("application/zip", zip)).setFields("id").execute()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            zip.delete()
        }
        withContext(Dispatchers.Main) {
            DensityUtils.showToast(if (ok) R.string.save_success else R.string.error)
        }
    }

    companion object {
        const val BACKUP_NAME = "jalnovia_backup.zip"
    }
}
