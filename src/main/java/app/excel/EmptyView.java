/*
 * Inflates the empty-state layout, keeps its tip TextView for setTip, and hands root clicks to a
 * ViewClickListener built from this EmptyView and 19.
 */
package app.excel;

import print.ViewClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

public final class EmptyView {

    public View.OnClickListener clickListener;
    public View rootView;
    public final TextView tipText;

    public EmptyView(Context context) {
        // Inflated with a null parent, so the root has no layout params until it is added to a
        // container.
        rootView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView emptyImage = rootView.findViewById(R.id.empty_image);
        tipText = rootView.findViewById(R.id.empty_tip);

        rootView.setOnClickListener(new ViewClickListener(EmptyView.this, 19));
    }

    public void setTip(String text) {
        // A null or empty text keeps whatever tip the layout already shows.
        if (!TextUtils.isEmpty(text)) {
            tipText.setText(text);
        }
    }
}
