/*
 * Keeps the current user's material stock in the database, keyed by length and name. updateRecord
 * reads the user's rows through getRecords, then inserts a new row via insertRecord, adds to an
 * existing row's count, or deletes a row whose count falls to zero or below. Each of these changes
 * posts a MaterialEvent on the default EventBus. Rows are stamped with AuthUtils.getUid() before
 * writing, the same value getRecords queries by, so rows written here are the ones read back.
 */
package app.data;

import android.text.TextUtils;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.auth.AuthUtils;
import app.event.MaterialEvent;
import app.excel.ResourceHelper;
import app.model.Material;

/**
 * 材料库存记录存储类
 */
public final class RecordStore {

    /**
     * count is a signed change. Example: a row of length 600 with count 3 and a call with -3
     * leaves 0, so the row is deleted; a call with -5 and no matching row changes nothing and
     * posts no event.
     */
    public static void updateRecord(int length, int count, String name) {
        Material targetRecord = null;

        List<Material> allRecord = getRecords();
        for (Material record : allRecord) {
            // An empty name matches the first row of that length, whatever its name.
            if (length == record.length && (TextUtils.isEmpty(name) || name.equals(record.name))) {
                targetRecord = record;
                break;
            }
        }
        if (targetRecord == null) {
            if (count > 0) {
                // 新插入条目
                Material newRecord = new Material();
                if (TextUtils.isEmpty(name)) {
                    name = ResourceHelper.getString2(R.string.blank_left2);
                }
                newRecord.name = name;
                newRecord.setPriority(1);
                newRecord.length = length;
                newRecord.count = count;
                insertRecord(newRecord);
                // 更新完毕后对外发送事件
                EventBus.getDefault().post(new MaterialEvent());
            }
        } else {
            // 之前存在就编辑数量
            targetRecord.count += count;
            if (targetRecord.count <= 0) {
                AppDatabase.companion.getInstance().materialDao().delete(targetRecord);
                // 删除库存记录后对外发送事件
                EventBus.getDefault().post(new MaterialEvent());
            } else {
                targetRecord.setPhone(AuthUtils.getUid());
                AppDatabase.companion.getInstance().materialDao().update(targetRecord);
                // 编辑事件
                EventBus.getDefault().post(new MaterialEvent());
            }
        }
    }

    public static void insertRecord(Material material) {
        material.setPhone(AuthUtils.getUid());
        AppDatabase.companion.getInstance().materialDao().insert(material);
    }

    public static List<Material> getRecords() {
        return AppDatabase.companion.getInstance().materialDao().queryByPhone(AuthUtils.getUid());
    }
}
