package app.ui.vip;

import app.excel.ResourceHelper;
import app.util.DensityUtils;
import consentSettings.AnalyticsParams;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.OooO0o_2;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;


import app.common.CommonUtils;

import app.unit.UnitValue;

import app.coroutine.DebugMetadata;
import app.coroutine.SuspendLambda;

import app.function.Function2;

import app.coroutines.Continuation2;

import app.scope.CoroutineScope;

@DebugMetadata(
   c = "com.pritaria.jalnovia.ui.buy.BuyActivity$onQueryPriceSuccess$1",
   f = "BuyActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PriceUpdateCoroutine extends SuspendLambda implements Function2 {
   public final Map<String, OooO0o_2> detailsMap;
   public final VipActivity activity;

   public PriceUpdateCoroutine(Map<String, OooO0o_2> detailsMap, VipActivity activity, Continuation2<? super PriceUpdateCoroutine> continuation) {
      super(2, (Continuation2) continuation);
      this.detailsMap = detailsMap;
      this.activity = activity;
   }

   @Override
   public final Continuation2<UnitValue> create(Object value, Continuation2<?> completion) {
      return (Continuation2<UnitValue>) (Continuation2) new PriceUpdateCoroutine(this.detailsMap, this.activity, (Continuation2) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PriceUpdateCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the resumed result carries a failure, it is rethrown before any view is touched.
      CommonUtils.throwOnFailure(result);

      Map<String, OooO0o_2> details = this.detailsMap;
      // When the query failed, only a toast and a "failed" event are produced. The buttons keep
      // whatever they showed before.
      if (details == null) {
         VipActivity vipActivity = this.activity;
         String tag = VipActivity.TAG;

         vipActivity.getClass();
         DensityUtils.showToast(R.string.price_query_failed);
         Context context = vipActivity.getApplicationContext();
         HashMap failedParams = AnalyticsParams.of("query", "failed");
         if (!failedParams.isEmpty()) {
            MobclickAgent.onEvent(context, "VIP", failedParams);
         } else {
            MobclickAgent.onEvent(context, "VIP");
         }
         return UnitValue.INSTANCE;
      }

      Context appContext = this.activity.getApplicationContext();
      Map<String, String> successParams = new HashMap<>();
      successParams.put("query", "success");
      // The map was just populated, so it is never empty and the plain event branch never runs.
      if (!successParams.isEmpty()) {
         MobclickAgent.onEvent(appContext, "VIP", successParams);
      } else {
         MobclickAgent.onEvent(appContext, "VIP");
      }

      String lifePrice = null;
      // Each product id is looked up independently. A missing entry, offer or price hides that
      // button (8 is GONE) instead of leaving stale text.
      OooO0o_2 monthDetails = details.get("vip_cut_month");
      String price;
      if (monthDetails != null) {
         OooO0o_2.OooO00o_2 monthOffer = monthDetails.OooO00o();
         if (monthOffer != null) {
            price = monthOffer.OooO00o;
         } else {
            price = null;
         }
      } else {
         price = null;
      }

      if (price != null) {
         TextView monthView = this.activity.buyMonthView;
         // Each button field is null-checked, so an unset view is skipped rather than failing the
         // whole update.
         if (monthView != null) {
            monthView.setText(ResourceHelper.getFormattedString(R.string.month_member_price, price));
         }
      } else {
         View monthView = this.activity.buyMonthView;
         if (monthView != null) {
            monthView.setVisibility(8);
         }
      }

      // price is reused for the year product and reassigned on every path, so the monthly value
      // never carries over.
      OooO0o_2 yearDetails = details.get("vip_cut_year");
      if (yearDetails != null) {
         OooO0o_2.OooO00o_2 yearOffer = yearDetails.OooO00o();
         if (yearOffer != null) {
            price = yearOffer.OooO00o;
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

      // lifePrice stays null unless the entry, its offer and the price are all present. In that
      // case the lifetime button is hidden.
      OooO0o_2 lifeDetails = details.get("vip_cut_life");
      if (lifeDetails != null) {
         OooO0o_2.OooO00o_2 lifeOffer = lifeDetails.OooO00o();
         if (lifeOffer != null) {
            lifePrice = lifeOffer.OooO00o;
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

      return UnitValue.INSTANCE;
   }
}
