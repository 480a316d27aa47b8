/*
 * Shows the outcome of a request for a password-reset verification code. A null response shows a
 * failure toast. Any other response shows the server's message, whether or not it succeeded. On
 * error the failure toast is shown and the verify button on SecurityActivity is reset.
 */
package app.resetpassword;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import app.model.ApiResponse;

import app.account.security.SecurityActivity;


import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class ResetCodeSubscriber implements Observer<Object>
{
  public final ResetPasswordPresenter presenter;
  
  public ResetCodeSubscriber(final ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public final void onSubscribe(final Disposable taskDisposable) {
  }
  
  @Override
  public final void onNext(final Object obj) {
    final ApiResponse apiResponse = (ApiResponse)obj;
    if (apiResponse == null) {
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
    // The presenter's view must be a SecurityActivity, or this cast throws ClassCastException.
    SecurityActivity securityActivity = (SecurityActivity)this.presenter.view;
    securityActivity.verifyButton.resetText();
  }
}
