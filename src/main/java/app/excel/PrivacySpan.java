/*
 * Clickable span that opens the privacy web page through WebActivity with its TextView's context
 * when tapped; the draw state only sets the accent color, and since the superclass method is not
 * called the default link underline is not applied.
 */
package app.excel;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import app.activity.WebActivity;

public final class PrivacySpan extends ClickableSpan {
    public final TextView textView;

    public PrivacySpan(TextView textView) {
        super();
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        WebActivity.startActivityIfResolvable(this.textView.getContext(), "https://www.app-vendor.example/master/doc/privacy.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ResourceHelper.getColor2(R.color.colorAccent));
    }
}
