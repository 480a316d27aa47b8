/*
 * Dialog button callback that opens a tutorial web page through WebActivity with the stored
 * activity; every type value opens the same page, and ExcelExporter creates it with type 1.
 */
package app.excel;

import android.app.Activity;
import android.view.View;

import app.activity.WebActivity;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

public final class TutorialClickListener implements DialogButtonCallback {
  public final int type;
  public final Activity activity;

  public TutorialClickListener(final Activity activity, final int i) {
    type = i;
    this.activity = activity;
  }

  @Override
  public boolean onButtonClick(final BaseDialog dialog, final View button) {
    switch (type) {
      case 0:
        WebActivity.startActivityIfResolvable(activity,
            "https://jingyan.baidu.com/article/4853e1e546ce591908f72645.html");
        break;
      default:
        WebActivity.startActivityIfResolvable(activity,
            "https://jingyan.baidu.com/article/4853e1e546ce591908f72645.html");
        break;
    }
    return false;
  }
}
