/*
 * Shows the outcome of a request for a registration verification code. A null response shows a
 * failure toast. Any other response shows the server's message whatever its code. On error the
 * failure toast is shown and the verification view on RegisterActivity is reset.
 */
package app.register;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import app.model.ApiResponse;

import register.RegisterActivity;


import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class SendCodeSubscriber implements Observer<Object>
{
  public final RegisterPresenter presenter;
  
  public SendCodeSubscriber(final RegisterPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public final void onSubscribe(final Disposable taskDisposable) {
  }
  
  @Override
  public final void onNext(final Object obj) {
    final ApiResponse apiResponse = (ApiResponse)obj;
    if (apiResponse == null) {
      // The string resource id is passed straight to showToast, with no lookup through
      // ResourceHelper.
      DensityUtils.showToast(R.string.send_verification_failed);
      return;
    }
    DensityUtils.showToast(apiResponse.msg);
  }
  
  @Override
  public final void onComplete() {
  }
  
  @Override
  public final void onError(final Throwable t) {
    DensityUtils.showToast(R.string.send_verification_failed);
    // The presenter's view must be a RegisterActivity, or this cast throws ClassCastException.
    RegisterActivity registerActivity = (RegisterActivity)this.presenter.view;
    registerActivity.verificationView.resetText();
  }
}
