/*
 * Shows the user's balance and cash-out details. onCreate binds four text views, then requests the
 * balance for the current uid on an IO thread. WithdrawObserver receives the reply on the main
 * thread and calls showResult, which fills the views from the returned Account2 or toasts the
 * server message. The views must be bound before the request is made, since showResult writes to
 * them.
 */
package app.activity;

import app.util.DensityUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import app.click.TaggedClickListener;

import app.base.BaseActivity;

import app.model.Account2;
import app.model.ApiResponse;

import app.auth.AuthUtils;

import app.api.ApiClient;


import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawActivity extends BaseActivity {

   public static final int DEFAULT_VALUE = 0;
   public TextView balanceView;
   public TextView cashOutView;
   public TextView ownedView;
   public TextView recordView;

   @Override
   public final int getLayoutId() {
      return R.layout.activity_recommand;
   }

   @Override
   public final String getPageTitle() {
      return this.getString(R.string.tixian);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.balanceView = (TextView)this.findViewById(R.id.cash);
      this.cashOutView = (TextView)this.findViewById(R.id.cash_out);
      this.ownedView = (TextView)this.findViewById(R.id.owned);
      this.recordView = (TextView)this.findViewById(R.id.record);
      ApiClient.getApi().getBalance(AuthUtils.getUid()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new WithdrawObserver(this));
   }

   /**
    * Static so the observer can call it with the activity it holds; it changes views, so it must
    * run on the main thread.
    */
   public static void showResult(WithdrawActivity activity, ApiResponse response) {
      activity.getClass();
      String text;
      // A nonzero code with non-null data fills the screen; code 0 or null data falls through to a
      // toast of response.msg.
      if (response.code != 0) {
         Account2 account = (Account2)response.data;
         if (account != null) {
            TextView view = activity.balanceView;
            // The balance arrives in hundredths: 1234 becomes 12.34, followed by the unit string.
            text = account.getBalance() / 100.0F + activity.getString(R.string.unit_price);
            view.setText(text);
            activity.cashOutView.setText(account.stateInfo);
            int state = account.state;
            // State 1 disables the cash-out view; any other state attaches a TaggedClickListener
            // with tag 1 that carries the account.
            if (state == 1) {
               activity.cashOutView.setEnabled(false);
               activity.cashOutView.setClickable(false);
            } else {
               activity.cashOutView.setOnClickListener(new TaggedClickListener(1, activity, account));
            }

            String owned = account.getOwnedref();
            if (!TextUtils.isEmpty(owned)) {
               // Entries are separated by semicolons and shown one per line, so "a;b" becomes two
               // lines.
               text = owned.replaceAll(";", "\n");
               activity.ownedView.setText(text);
            } else {
               activity.ownedView.setText(R.string.no_info);
            }

            text = account.getRecord();
            if (!TextUtils.isEmpty(text)) {
               view = activity.recordView;
               String record = text.replaceAll(";", "\n");
               view.setText(record);
               // Returning here skips the toast below, which is reached only when the data branch
               // was not taken.
               return;
            } else {
               activity.recordView.setText(R.string.no_info);
               return;
            }
         }
      }

      text = response.msg;
      DensityUtils.showToast(text);
   }
}
