/*
 * Receives the balance reply for WithdrawActivity and forwards it to showResult. A stream error
 * and any exception thrown while showing the result both end in the same generic error toast.
 */
package app.activity;

import app.excel.ResourceHelper;
import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import app.model.ApiResponse;



import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class WithdrawObserver implements Observer<Object> {
   public final WithdrawActivity activity;

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onError(Throwable error) {
      WithdrawActivity withdrawActivity = this.activity;
      String message = ResourceHelper.getString2(R.string.error);
      withdrawActivity.getClass();
      DensityUtils.showToast(message);
   }

   @Override
   public final void onNext(Object value) {
      // The cast sits outside the try, so only failures inside showResult are turned into the
      // error toast.
      ApiResponse response = (ApiResponse) value;

      try {
         WithdrawActivity.showResult(this.activity, response);
      } catch (Exception e) {
         this.onError(e);
      }

   }

   /**
    * Nothing is kept from onSubscribe, so the request cannot be cancelled from here if the
    * activity closes.
    */
   @Override
   public final void onSubscribe(Disposable disposable) {
   }

   public WithdrawObserver(WithdrawActivity activity) {
      this.activity = activity;
   }
}
