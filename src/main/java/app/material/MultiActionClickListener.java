/*
 * Dispatches three unrelated click actions on kind and casts owner and payload differently in each
 * branch. Those casts are unchecked, so a listener built with objects that don't match its kind
 * throws ClassCastException on click. The material branch works with AddMaterialDialogFragment,
 * the database and the event bus. The banner branch routes on the link text, and the default
 * branch hands the provider id to a FirebaseUI welcome-back prompt.
 */
package app.material;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.widget.banner.Banner;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;

import app.activity.TeachActivity;
import app.activity.WebActivity;
import app.activity.WithdrawActivity;
import app.auth.AuthUtils;
import app.event.MaterialEvent;
import app.excel.AppUtils;
import app.model.BannerInfo;
import app.model.Material;
import app.stubs.ArcStub03;
import app.stubs.ArcStub24;
import app.stubs.ArcStub36;
import app.ui.vip.VipActivity;
import org.greenrobot.eventbus.EventBus;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    // 0: save an edited material, 1: open a banner link, otherwise: sign in with the prompted provider
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AddMaterialDialogFragment dialogFragment = (AddMaterialDialogFragment) owner;
                Material material = (Material) payload;
                int n = AddMaterialDialogFragment.defaultMode;
                // On failure, fillMaterial has already shown its own error and the dialog stays
                // open. On success the material is stamped with the current uid, inserted,
                // announced with a MaterialEvent for event-bus subscribers, and the dialog is
                // dismissed.
                if (dialogFragment.fillMaterial(material)) {
                    material.setPhone(AuthUtils.getUid());
                    AppDatabase.companion.getInstance().materialDao().insert(material);
                    EventBus.getDefault().post(new MaterialEvent());
                    dialogFragment.dismiss();
                }
                return;
            }
            case 1: {
                Banner.BannerPagerAdapter bannerAdapter = (Banner.BannerPagerAdapter) owner;
                BannerInfo bannerInfo = (BannerInfo) payload;
                // A null banner or an empty trimmed link ends the tap with no action.
                String str = bannerInfo != null ? AppUtils.trimNonEmpty(bannerInfo.getBannerLink()) : "";
                if (AppUtils.isBlank(str)) return;

                // The links "buy", "teach" and "reference" are reserved words that open activities
                // through ArcStub classes, and any other link is treated as an address for
                // WebActivity.
                if ("buy".equals(str)) {
                    Context context4 = bannerAdapter.banner.getContext();
                    String typeValue = VipActivity.sMemberType;
                    Intent vipActivityIntent = new Intent(context4, ArcStub36.class);
                    context4.startActivity(vipActivityIntent);
                } else if ("teach".equals(str)) {
                    Context context3 = bannerAdapter.banner.getContext();
                    int default_ = TeachActivity.DEFAULT_VALUE;
                    context3.startActivity(new Intent(context3, ArcStub24.class));
                } else if ("reference".equals(str)) {
                    Context context2 = bannerAdapter.banner.getContext();
                    int default_ = WithdrawActivity.DEFAULT_VALUE;
                    context2.startActivity(new Intent(context2, ArcStub03.class));
                } else {
                    Context context = bannerAdapter.banner.getContext();
                    WebActivity.startActivityIfResolvable(context, str);
                }
                return;
            }
            default: {
                WelcomeBackIdpPrompt prompt = (WelcomeBackIdpPrompt) owner;
                String string = (String) payload;
                // Starts sign-in with the prompt's auth instance, the prompt as the host activity,
                // and the provider id from payload.
                prompt.handler.startSignIn(prompt.getAuth(), prompt, string);
                return;
            }
        }
    }

    public MultiActionClickListener(final int n, final Object o, final Object o2) {
        this.kind = n;
        this.owner = o;
        this.payload = o2;
    }
}
