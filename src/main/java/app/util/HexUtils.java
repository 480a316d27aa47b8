package app.util;

import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.OutputStream;

import kotlin.jvm.functions.Function1;

import com.pritaria.jalnovia.global.R;

/**
 * Registers a "create document" request for an .xls file: the launcher takes the suggested file
 * name, and once the user has picked where to save it, the writer gets the document's output
 * stream, which is closed after it returns.
 */
public final class HexUtils {
    public static ActivityResultLauncher<String> registerForResult(ComponentActivity activity, Function1<Object, Object> writer) {
        return activity.registerForActivityResult(new ActivityResultContracts.CreateDocument("application/vnd.ms-excel"), uri -> {
            if (uri == null) {
                return;
            }
            try (OutputStream stream = activity.getContentResolver().openOutputStream(uri)) {
                writer.invoke(stream);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    DocumentsContract.deleteDocument(activity.getContentResolver(), uri);
                } catch (Exception ignored) {
                }
                DensityUtils.showToast(R.string.save_failed);
            }
        });
    }
}
