package task;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * First-start task that BaseApp launches while the marker file "cc" is missing: it writes the
 * marker, so later starts skip it.
 */
public final class CacheCopyTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final File marker;
    public final Context context;

    public CacheCopyTask(File marker, Context context, Continuation<? super Unit> continuation) {
        this.marker = marker;
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            marker.getParentFile().mkdirs();
            marker.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
