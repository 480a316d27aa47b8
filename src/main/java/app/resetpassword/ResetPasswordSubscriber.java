/*
 * Handles the reset-password response for the SecurityActivity held by the presenter. A null
 * response closes the loading dialog and shows a network error. Code 0 closes the dialog and shows
 * the server's message. Any other code counts as success: a toast is shown, every locally stored
 * user is deleted, the ArcStub10 screen is started and the current one finishes. onComplete and
 * onError close the loading dialog, and onError also shows the network error.
 */
package app.resetpassword;

import app.util.DensityUtils;
import android.content.Intent;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import app.model.ApiResponse;

import app.account.security.SecurityActivity;

import app.data.LoginModel;

import app.db.dao.UserDao;

import app.excel.LoadingDialog;
import app.excel.ResourceHelper;

import app.stubs.ArcStub10;


import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class ResetPasswordSubscriber implements Observer<Object>
{
  public final ResetPasswordPresenter presenter;
  
  public ResetPasswordSubscriber(final ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public final void onSubscribe(final Disposable taskDisposable) {
  }
  
  @Override
  public final void onNext(final Object obj) {
    final ApiResponse apiResponse = (ApiResponse)obj;
    // The cast comes before the null check, so the view must be a SecurityActivity on every path.
    final SecurityActivity securityActivity = (SecurityActivity)this.presenter.view;
    if (apiResponse != null) {
      // a non-zero code marks success
      if (apiResponse.code != 0) {
        securityActivity.getClass();
        DensityUtils.showToast(ResourceHelper.getString2(R.string.forget_password_success));
        new LoginModel();
        final UserDao userDao = AppDatabase.companion.getInstance().userDao();
        // Deletes every row that queryAll returns, removing all locally saved users after the
        // password change.
        userDao.deleteAll(userDao.queryAll());
        // The next screen is started before finish, so the task keeps an activity in front.
        securityActivity.startActivity(new Intent(securityActivity, ArcStub10.class));
        securityActivity.finish();
        return;
      }
      // Code 0 falls through to here, with the server's text as the failure message.
      securityActivity.getClass();
      LoadingDialog.Holder.instance.dismiss();
      DensityUtils.showToast(apiResponse.msg);
      return;
    }
    else {
      securityActivity.getClass();
      LoadingDialog.Holder.instance.dismiss();
      DensityUtils.showToast("网络错误");
    }
  }
  
  @Override
  public final void onComplete() {
    // Closes the loading dialog that the success path in onNext leaves open.
    final SecurityActivity securityActivity = (SecurityActivity)this.presenter.view;
    securityActivity.getClass();
    LoadingDialog.Holder.instance.dismiss();
  }
  
  @Override
  public final void onError(final Throwable t) {
    final SecurityActivity securityActivity = (SecurityActivity)this.presenter.view;
    securityActivity.getClass();
    final LoadingDialog instance = LoadingDialog.Holder.instance;
    instance.dismiss();
    DensityUtils.showToast("网络错误");
    ((SecurityActivity)this.presenter.view).getClass();
    instance.dismiss();
  }
}
