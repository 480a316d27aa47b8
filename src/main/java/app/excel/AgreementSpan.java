/*
 * Makes a span of text clickable so that a tap opens the agreement web page through WebActivity,
 * using the held activity, and draws the span in the accent color.
 */
package app.excel;

import app.activity.WebActivity;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pritaria.jalnovia.global.R;

// ——— 隐私协议点击 Span ———
public final class AgreementSpan extends ClickableSpan {

    /**
     * Launch context handed to WebActivity on each click.
     */
    public final Activity activity;

    public AgreementSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "p0");
        WebActivity.startActivityIfResolvable(activity, "https://www.appmaker.example/master/doc/agreement.html");

    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // super.updateDrawState is not called, so ClickableSpan's default link color and underline
        // are not applied; only this color is set.
        ds.setColor(ResourceHelper.getColor2(R.color.colorAccent));
    }
}
