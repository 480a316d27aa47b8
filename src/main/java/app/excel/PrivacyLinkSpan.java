/*
 * Clickable span that opens the privacy policy page through WebActivity.startActivityIfResolvable
 * and draws in the accent color.
 */
package app.excel;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.activity.WebActivity;

import com.pritaria.jalnovia.global.R;

// 隐私政策链接，点击后打开网页
public final class PrivacyLinkSpan extends ClickableSpan {

    public final Activity activity;

    public PrivacyLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity=this.activity;
        String url="https://docs.example/master/doc/privacy.html";

        WebActivity.startActivityIfResolvable(activity, url);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super.updateDrawState is not called, so the link gets the accent color but no underline.
        textPaint.setColor(ResourceHelper.getColor2(R.color.colorAccent));
    }
}
