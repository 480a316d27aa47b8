/*
 * Turns a register API response into UI feedback on the RegisterActivity held by the presenter. A
 * null response is shown as a network error. Code 0 shows the server's message, and code 1 means
 * success: a success toast is shown and the screen closes. Any other code produces no feedback.
 * onComplete and onError close the loading dialog, and onError also shows the network error. Each
 * getClass() call on the cast view throws NullPointerException if the view is null.
 */
package app.register;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import app.base.BaseActivity;

import app.model.ApiResponse;
import app.model.UserInfo;

import register.RegisterActivity;

import app.excel.LoadingDialog;
import app.excel.ResourceHelper;


import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class RegisterSubscriber implements Observer<Object>
{
  public final RegisterPresenter presenter;
  
  public RegisterSubscriber(final RegisterPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public final void onSubscribe(final Disposable taskDisposable) {
  }
  
  @Override
  public final void onNext(final Object obj) {
    final ApiResponse apiResponse = (ApiResponse)obj;
    RegisterActivity registerActivity;
    String str;
    // A null response is handled the same way as a failed request.
    if (apiResponse == null) {
      registerActivity = (RegisterActivity)this.presenter.view;
      registerActivity.getClass();
      str = "网络错误";
    }
    else {
      final int code = apiResponse.code;
      // Code 0 carries a server-side failure message, shown through the shared toast at the end.
      if (code == 0) {
        registerActivity = (RegisterActivity)this.presenter.view;
        str = apiResponse.msg;
        registerActivity.getClass();
      }
      else {
        // Codes other than 0 and 1 return here without any toast.
        if (code != 1) {
          return;
        }
        final RegisterView view = this.presenter.view;
        final UserInfo data = (UserInfo)apiResponse.data;
        final BaseActivity registerActivity2 = (RegisterActivity)view;
        registerActivity2.getClass();
        DensityUtils.showToast(ResourceHelper.getString2(R.string.register_success));
        // The activity is finished only after the success toast has been queued.
        registerActivity2.finish();
        return;
      }
    }
    // Shared by the null-response and code-0 branches, which only set the text.
    DensityUtils.showToast(str);
  }
  
  @Override
  public final void onComplete() {
    final RegisterActivity registerActivity = (RegisterActivity)this.presenter.view;
    registerActivity.getClass();
    // The loading dialog is closed on completion, which the success path relies on because onNext
    // does not close it.
    LoadingDialog.Holder.instance.dismiss();
  }
  
  @Override
  public final void onError(final Throwable t) {
    final RegisterActivity registerActivity = (RegisterActivity)this.presenter.view;
    registerActivity.getClass();
    DensityUtils.showToast("网络错误");
    ((RegisterActivity)this.presenter.view).getClass();
    LoadingDialog.Holder.instance.dismiss();
  }
}
