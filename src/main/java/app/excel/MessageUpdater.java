/*
 * Handler callback that writes the text of a Message's obj into a progress or loading dialog; mode
 * 0 targets a ProgressDialogHelper, any other mode a LoadingDialog, and target must be of the
 * matching type or the cast fails.
 */
package app.excel;

import android.os.Handler;
import android.os.Message;

public final class MessageUpdater implements Handler.Callback {

    public final int mode;
    public final Object target;

    @Override
    public final boolean handleMessage(Message message) {
        switch (mode) {
            case 0: {
                // 更新进度对话框文本，含换行时分两行显示
                ProgressDialogHelper helper = (ProgressDialogHelper) target;
                if (helper.progressText != null) {
                    String str = message.obj.toString();
                    String[] split;
                    // Exactly two lines split the text: "50%\nbest 3" puts "50%" in progressText
                    // and shows bestRateText with "best 3"; any other text fills progressText and
                    // hides bestRateText (8 is View.GONE, 0 is View.VISIBLE).
                    if (str == null || !str.contains("\n") || (split = str.split("\n")) == null || split.length != 2) {
                        helper.bestRateText.setVisibility(8);
                        helper.progressText.setText(str);
                        return false;
                    }
                    helper.progressText.setText(split[0]);
                    helper.bestRateText.setVisibility(0);
                    helper.bestRateText.setText(split[1]);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
            default: {
                LoadingDialog loadingDialog = (LoadingDialog) target;
                if (loadingDialog.messageView != null) {// 更新信息
                    loadingDialog.messageView.setText(message.obj.toString());
                }
                return false;
            }
        }
    }

    public MessageUpdater(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }
}
