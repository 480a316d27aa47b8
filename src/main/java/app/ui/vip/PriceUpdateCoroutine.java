/*
 * Coroutine body that applies the result of a store price query to VipActivity's purchase buttons.
 * create copies the details map and activity into a new instance, and invoke runs it through
 * invokeSuspend, which never suspends. A null map counts as failure and produces a toast plus a
 * VIP analytics event with "query" set to "failed". Otherwise a success event is sent, and the
 * month, year and life products are each looked up by id. A formatted one-time price fills the
 * matching view; a missing product, offer or price hides it.
 */
package app.ui.vip;

import app.excel.ResourceHelper;
import app.util.DensityUtils;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;



import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.pritaria.jalnovia.ui.buy.BuyActivity$onQueryPriceSuccess$1",
   f = "BuyActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PriceUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Map<String, ProductDetails> detailsMap;
   public final VipActivity activity;

   public PriceUpdateCoroutine(Map<String, ProductDetails> detailsMap, VipActivity activity, Continuation<? super PriceUpdateCoroutine> continuation) {
      // Arity 2 matches Function2's two arguments, the scope and the continuation.
      super(2, (Continuation) continuation);
      this.detailsMap = detailsMap;
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Every call builds a fresh instance that shares the same map and activity.
      return (Continuation<Unit>) (Continuation) new PriceUpdateCoroutine(this.detailsMap, this.activity, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PriceUpdateCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume result before any UI work is done.
      ResultKt.throwOnFailure(result);

      Map<String, ProductDetails> details = this.detailsMap;
      // Only null marks failure. An empty map takes the success path and hides all three views,
      // because every lookup misses.
      if (details == null) {
         VipActivity vipActivity = this.activity;
         String tag = VipActivity.TAG;

         vipActivity.getClass();
         DensityUtils.showToast(R.string.price_query_failed);
         Context context = vipActivity.getApplicationContext();
         HashMap failedParams = MapsKt.hashMapOf(TuplesKt.to("query", "failed"));
         // The map holds one pair, so the branch that sends parameters is the one taken.
         if (!failedParams.isEmpty()) {
            MobclickAgent.onEvent(context, "VIP", failedParams);
         } else {
            MobclickAgent.onEvent(context, "VIP");
         }
         return Unit.INSTANCE;
      }

      Context appContext = this.activity.getApplicationContext();
      Map<String, String> successParams = new HashMap<>();
      successParams.put("query", "success");
      if (!successParams.isEmpty()) {
         MobclickAgent.onEvent(appContext, "VIP", successParams);
      } else {
         MobclickAgent.onEvent(appContext, "VIP");
      }

      String lifePrice = null;
      // A null product, null offer or null formatted price each leads to the view being hidden
      // below.
      ProductDetails monthDetails = details.get("vip_cut_month");
      String price;
      if (monthDetails != null) {
         ProductDetails.OneTimePurchaseOfferDetails monthOffer = monthDetails.getOneTimePurchaseOfferDetails();
         if (monthOffer != null) {
            price = monthOffer.getFormattedPrice();
         } else {
            price = null;
         }
      } else {
         price = null;
      }

      if (price != null) {
         // The view may not be bound yet; the null check skips the update instead of crashing.
         TextView monthView = this.activity.buyMonthView;
         if (monthView != null) {
            // The store's formatted price string is inserted into the month_member_price format
            // resource.
            monthView.setText(ResourceHelper.getFormattedString(R.string.month_member_price, price));
         }
      } else {
         View monthView = this.activity.buyMonthView;
         if (monthView != null) {
            // 8 is View.GONE, so an option without a price disappears from the layout.
            monthView.setVisibility(8);
         }
      }

      // price is reused for the year product; every path above assigns it again, so the month
      // price cannot carry over.
      ProductDetails yearDetails = details.get("vip_cut_year");
      if (yearDetails != null) {
         ProductDetails.OneTimePurchaseOfferDetails yearOffer = yearDetails.getOneTimePurchaseOfferDetails();
         if (yearOffer != null) {
            price = yearOffer.getFormattedPrice();
         } else {
            price = null;
         }
      } else {
         price = null;
      }

      if (price != null) {
         TextView yearView = this.activity.buyYearView;
         if (yearView != null) {
            yearView.setText(ResourceHelper.getFormattedString(R.string.year_member_price, price));
         }
      } else {
         View yearView = this.activity.buyYearView;
         if (yearView != null) {
            yearView.setVisibility(8);
         }
      }

      // lifePrice starts as null and is set only when both the product and its one-time offer
      // exist.
      ProductDetails lifeDetails = details.get("vip_cut_life");
      if (lifeDetails != null) {
         ProductDetails.OneTimePurchaseOfferDetails lifeOffer = lifeDetails.getOneTimePurchaseOfferDetails();
         if (lifeOffer != null) {
            lifePrice = lifeOffer.getFormattedPrice();
         }
      }

      VipActivity vipActivity = this.activity;
      if (lifePrice != null) {
         TextView lifeView = vipActivity.buyLifeView;
         if (lifeView != null) {
            String text = ResourceHelper.getFormattedString(R.string.life_member_price, lifePrice);
            lifeView.setText(text);
         }
      } else {
         View lifeView = vipActivity.buyLifeView;
         if (lifeView != null) {
            lifeView.setVisibility(8);
         }
      }

      return Unit.INSTANCE;
   }
}
