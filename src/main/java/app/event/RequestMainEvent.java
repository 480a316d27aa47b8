package app.event;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * Maps the crop screen's output file to the Uri the cropped image is written to (kind 17).
 */
public final class RequestMainEvent implements Function<File, Uri> {
    public final Activity activity;
    public final int kind;

    public RequestMainEvent(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Uri apply(File file) {
        return Uri.fromFile(file);
    }
}
