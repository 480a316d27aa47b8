package app.excel;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

/**
 * Writes the workbook into the document the user picked: save gets the document's output stream,
 * which is closed after it returns. Nothing is written when no document was picked.
 */
public final class SaveExcelAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Uri uri;
    public final AppCompatActivity activity;
    public final AppCompatActivity host;
    public final Function1<Object, Object> save;

    public SaveExcelAction(Uri uri, AppCompatActivity activity, AppCompatActivity host, Function1<Object, Object> save, Continuation<? super Unit> continuation) {
        this.uri = uri;
        this.activity = activity;
        this.host = host;
        this.save = save;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (uri == null) {
            return Unit.INSTANCE;
        }
        try (OutputStream stream = activity.getContentResolver().openOutputStream(uri)) {
            save.invoke(stream);
        } catch (Exception e) {
            e.printStackTrace();
            DensityUtils.showToast(R.string.save_failed);
        }
        return Unit.INSTANCE;
    }
}
