/*
 * Builds a fixed-width alert dialog from an inflated layout whose title, message, custom content
 * and two buttons all start hidden. Callers run inflateViews() first, or its aliases init() and
 * create(). Setters then fill views and record in boolean flags what to show. show() then makes
 * the flagged parts visible and picks button backgrounds from which buttons were set. Button
 * clicks go to listener objects that call a DialogButtonCallback and dismiss the platform Dialog
 * unless the callback returns true.
 */
package app.dialog2;

import app.util.DensityUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import app.excel.AppUtils;
import app.excel.ResourceHelper;


public final class BaseDialog {
    public Context context;
    public Dialog dialog;
    public Button negativeButton;
    public Button positiveButton;
    public View lineView;
    public LinearLayout rootLayout;
    public TextView titleText;
    public TextView messageText;
    public LinearLayout titleLayout;
    public FrameLayout contentView;
    /**
     * Visibility flags written by the setters and read only by show(); until show() runs, every
     * optional part stays GONE.
     */
    public boolean contentShown = false;
    public boolean messageShown = false;
    public boolean positiveShown = false;
    public boolean negativeShown = false;
    public View spacerView;
    /**
     * The view a caller keeps for reading its fields back when a button is clicked.
     */
    public View customView;

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when inflateViews() has not yet created the dialog.
     */
    public final void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Needs inflateViews() first, since it dereferences the dialog without a null check; it stops
     * both the back key and outside touches from closing the dialog.
     */
    public final void disableCancel() {
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    public final void inflateViews() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.base_dialog_view, null);
        this.rootLayout = (LinearLayout) inflate.findViewById(R.id.lLayout_bg);
        this.contentView = (FrameLayout) inflate.findViewById(R.id.base_dialog_content_view);
        // Each optional part is looked up and hidden here; the setters only change text and flags,
        // and show() reveals parts later.
        this.contentView.setVisibility(View.GONE);
        this.titleLayout = (LinearLayout) inflate.findViewById(R.id.dialog_title_layout);
        this.titleLayout.setVisibility(View.GONE);
        this.titleText = (TextView) inflate.findViewById(R.id.dialog_title_text);
        this.messageText = (TextView) inflate.findViewById(R.id.txt_msg);
        this.messageText.setVisibility(View.GONE);
        this.negativeButton = (Button) inflate.findViewById(R.id.btn_neg);
        this.negativeButton.setVisibility(View.GONE);
        this.positiveButton = (Button) inflate.findViewById(R.id.btn_pos);
        this.positiveButton.setVisibility(View.GONE);
        this.lineView = inflate.findViewById(R.id.img_line);
        this.lineView.setVisibility(View.GONE);
        // A new Dialog is built on each call, so calling this method twice leaves the fields
        // pointing at the second dialog and its views.
        this.dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        this.dialog.setContentView(inflate);
        // Fixes the root at 270 dp wide, converted to pixels; -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT for the height.
        this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(270), -2));
    }

    /**
     * init() and create() are aliases for inflateViews(), as the short setter names below are for
     * their full counterparts.
     */
    public final void init() {
        inflateViews();
    }

    public final void create() {
        inflateViews();
    }

    public final Dialog getAlertDialog() {
        return dialog;
    }

    public final void setTitle(String html) {
        setTitleHtml(html);
    }

    public final void setContent(String text) {
        setMessage(text);
    }

    public final void setView(View view) {
        setCustomView(view);
    }

    public final void customView(View view) {
        setCustomView(view);
    }

    public final void setPositive(String text, DialogButtonCallback callback) {
        setPositiveButton(text, callback);
    }

    public final void setNegative(String text, DialogButtonCallback callback) {
        setNegativeButton(text, callback);
    }

    public final void setSingle(String text, DialogButtonCallback callback) {
        setPositiveButton(text, callback);
    }

    /**
     * Clears every child from the view's current parent before adding it, because a view can have
     * only one parent; it also suppresses the message at show() time.
     */
    public final void setCustomView(View view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViewsInLayout();
        }
        this.contentShown = true;
        this.messageShown = false;
        this.contentView.addView(view);
    }

    /**
     * Blank text still reaches the TextView but leaves messageShown false, so the text stays
     * hidden; this also cancels an earlier custom view, and the last of the two calls decides what
     * show() reveals.
     */
    public final void setMessage(String text) {
        this.contentShown = false;
        if (AppUtils.isBlank(text)) {
            this.messageShown = false;
        } else {
            this.messageShown = true;
        }
        this.messageText.setText(text);
    }

    public final void setMessageHtml(String html) {
        this.contentShown = false;
        if (AppUtils.isBlank(html)) {
            this.messageShown = false;
        } else {
            this.messageShown = true;
        }
        this.messageText.setText(Html.fromHtml(html));
    }

    public final void setNegativeButton(String text, DialogButtonCallback dialogButtonCallback) {
        this.negativeShown = true;
        // Only the exact empty string selects the localized cancel label; null or whitespace goes
        // to setText unchanged.
        if ("".equals(text)) {
            this.negativeButton.setText(ResourceHelper.getString2(R.string.cancel));
        } else {
            this.negativeButton.setText(text);
        }
        this.negativeButton.setOnClickListener(new NegativeClickListener(this, dialogButtonCallback));
    }

    public final void setPositiveButton(String text, DialogButtonCallback callback) {
        this.positiveShown = true;
        if ("".equals(text)) {
            this.positiveButton.setText(ResourceHelper.getString2(R.string.yes));
        } else {
            this.positiveButton.setText(text);
        }
        this.positiveButton.setOnClickListener(new PositiveAltClickListener(this, callback));
    }

    public final void setTitleHtml(String html) {
        if (AppUtils.isBlank(html)) {
            this.titleLayout.setVisibility(View.GONE);
        } else {
            // With a title present, the message shrinks to 14 dp in pixels (unit 0 is
            // TypedValue.COMPLEX_UNIT_PX) and gets 10 dp top and bottom margins; the cast needs
            // the message's parent to be a LinearLayout.
            this.messageText.setTextSize(0, DensityUtils.dp2px(14));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.messageText.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(10);
            layoutParams.bottomMargin = DensityUtils.dp2px(10);
            this.messageText.setLayoutParams(layoutParams);
            this.titleLayout.setVisibility(View.VISIBLE);
            this.titleText.setText(Html.fromHtml(html));
        }
    }

    public final void setPositiveButtonWithCallback(String text, DialogButtonCallback callback) {
        this.positiveShown = true;
        if ("".equals(text)) {
            this.positiveButton.setText(ResourceHelper.getString2(R.string.yes));
        } else {
            this.positiveButton.setText(text);
        }
        // Same as setPositiveButton() apart from the listener class, and both listener classes run
        // the callback and then dismiss unless it returns true.
        this.positiveButton.setOnClickListener(new PositiveClickListener(this, callback));
    }

    /**
     * Only makes parts visible and never hides them, so changing flags after a first show() cannot
     * hide anything already shown.
     */
    public final void show() {
        if (this.contentShown) {
            this.contentView.setVisibility(View.VISIBLE);
        }
        if (this.messageShown) {
            this.messageText.setVisibility(View.VISIBLE);
        }
        // With no button set, the positive button becomes a lone Yes button whose listener only
        // dismisses; a dialog given just a title and message ends up with this single button.
        if (!this.positiveShown && !this.negativeShown) {
            this.positiveButton.setText(ResourceHelper.getString2(R.string.yes));
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton.setBackgroundResource(R.drawable.base_dialog_single_selector);
            this.positiveButton.setOnClickListener(new DismissClickListener(this));
        }
        // Both set: positive takes the right-hand background, negative the left, and the divider
        // line between them is shown.
        if (this.positiveShown && this.negativeShown) {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton.setBackgroundResource(R.drawable.base_dialog_right_selector);
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setBackgroundResource(R.drawable.base_dialog_left_selector);
            this.lineView.setVisibility(View.VISIBLE);
        }
        if (this.positiveShown && !this.negativeShown) {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton.setBackgroundResource(R.drawable.base_dialog_single_selector);
        }
        if (!this.positiveShown && this.negativeShown) {
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setBackgroundResource(R.drawable.base_dialog_single_selector);
        }
        // Any exception from Dialog.show() is caught here and does not reach the caller.
        try {
            this.dialog.show();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
