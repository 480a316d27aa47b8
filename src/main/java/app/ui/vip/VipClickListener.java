/*
 * Click handler for VipActivity's purchase buttons: action 0 buys the monthly product and any
 * other action buys the lifetime one. A purchase starts only when a FirebaseAuth user is signed
 * in, while a VIP analytics event naming the clicked plan is sent on every click. billingClient
 * must be set before a signed-in user clicks.
 */
package app.ui.vip;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.view.View;

import com.pritaria.jalnovia.widget.BillingClientHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VipClickListener implements View.OnClickListener {
   public final int action;
   public final VipActivity activity;

   public VipClickListener(VipActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         VipActivity vipActivity = this.activity;
         Intrinsics.checkNotNullParameter(vipActivity, "this$0");
         // Without a signed-in user the click only records the analytics event.
         if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            BillingClientHelper helper = vipActivity.billingClient;
            // A null billingClient throws UninitializedPropertyAccessException; the throw null
            // after it is never reached.
            if (helper == null) {
               Intrinsics.throwUninitializedPropertyAccessException("billingClient");
               throw null;
            }
            helper.makePurchase(vipActivity, "vip_cut_month");
         }

         // Logged whether or not a purchase began, so the counts reflect clicks rather than
         // purchases.
         Context context = vipActivity.getApplicationContext();
         HashMap params = MapsKt.hashMapOf(TuplesKt.to("click", "month"));
         if (!params.isEmpty()) {
            MobclickAgent.onEvent(context, "VIP", params);
         } else {
            MobclickAgent.onEvent(context, "VIP");
         }
         return;
      }
      // Covers every action other than 0, not only 1.
      default: {
         VipActivity vipActivity = this.activity;
         Intrinsics.checkNotNullParameter(vipActivity, "this$0");
         if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            BillingClientHelper helper = vipActivity.billingClient;
            if (helper == null) {
               Intrinsics.throwUninitializedPropertyAccessException("billingClient");
               throw null;
            }
            // Same flow as the monthly case, using the lifetime product id.
            helper.makePurchase(vipActivity, "vip_cut_life");
         }

         Context context = vipActivity.getApplicationContext();
         HashMap params = MapsKt.hashMapOf(TuplesKt.to("click", "life"));
         if (!params.isEmpty()) {
            MobclickAgent.onEvent(context, "VIP", params);
         } else {
            MobclickAgent.onEvent(context, "VIP");
         }
         return;
      }
      }

   }
}
