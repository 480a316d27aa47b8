/*
 * Adapts one object to many callback interfaces from Android, RxJava, Firebase and the app's own
 * dialog, storage and task types. Each instance holds a target and an integer kind. Most callback
 * methods switch on kind, cast target to the class that branch expects, and run that branch; any
 * kind not listed falls to the default branch. A caller must therefore pair kind and target
 * correctly and invoke only the interface method meant for that pairing, or the cast throws
 * ClassCastException. The instance keeps no state beyond its two final fields, but several
 * branches write to shared singletons such as CalculateSettings.instance and JointConfig.
 */
package app.ui2;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.JointSettingView;
import com.pritaria.jalnovia.widget.SettingItemView;
import com.pritaria.jalnovia.widget.SettingView;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import serviceHelper.ResultProvider;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MediatorLiveData;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import app.data.LoginModel;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.print.LayoutInfo;
import app.print.PrintSetViewModel;

import app.model.ApiResponse;
import app.model.Blank;
import app.model.CutPlan;
import app.model.Placement;
import app.model.CutResult;
import app.model.ListResponse;
import app.model.LoginRequest;
import app.model.CutScheme;
import app.model.Material;
import app.model.UserInfo;
import app.model.PatternItem;
import app.model.ProductInfo;
import app.model.Panel;
import app.model.PlanResult;
import app.model.FormulaBean;

import app.jalnovia.cut.FormulaSaveListener;

import app.login.LoginContext;

import app.pattern.PatternActivity2;

import app.excel.LoadingDialog;
import app.excel.ResourceHelper;
import app.excel.RecordStorage;
import app.excel.PrefsHelper;
import app.excel.BundleStore;
import app.excel.DeviceId;
import app.excel.FormulaUtils;

import app.dialog2.DialogButtonCallback;
import app.dialog2.BaseDialog;

import app.linking.FragmentClickListener;

import app.callback.Runner;

import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.AuthResult;

import app.auth.AuthUtils;

import app.api.ApiClient;

import app.dispatch2.IncisionTaskHandler;
import app.dispatch2.MultiCallbackHandler;


import app.state.AuthCoordinator;
import authui.AuthUiException;

import app.base2.ContentOptimizer;
import app.base2.LinkResultHolder;
import app.base2.ProviderResultHolder;
import app.base2.ResultHolder;

import app.util.DensityUtils;

import o0O0o0o.O0o0o0OO00o0;




import app.stubs.ArcStub19;



import app.authresult.AuthStatus;

import app.glass.JalnoviaResultFragment;
import app.glass.GlassSchemeActivity;

import app.glass2.GlassSettings;

import app.material2.CalculateSettings;

import app.settings.config.JointConfig;

import app.drawer.SimpleOptimizeActivity;
import app.drawer.SettingCallback;
import app.drawer.SaveRecordListener;

import app.formula.FormulaActivity;
import app.formula.ClearTextOnItemSelected;
import app.formula.FormulaResultFragment;

import app.permutation.PermutationActivity;

import app.photo.crop.PhotoPickActivity;

import ui.splash.SplashActivity;

import app.ui3.CalculateResultFragment;

import app.auth2.LoginActivity;

import app.task.schedule.ScheduledTask;

import app.events.EventBus;

import app.handlers.CredentialResultHolder;
import app.handlers.SignInResultHolder;

import app.loader.ValueLoader;

import app.signin.CodeEntryScreen;

/**
 * One class stands in for many listener types, so the callback a caller registers is chosen by the
 * interface it is registered as, and the branch inside is chosen by kind.
 */
public final class ActionHandler implements Consumer, ResultProvider, Observer,
BundleStore.BundleWriter, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener,
DialogButtonCallback, ActivityResultCallback, Function<Object, Object>, InputConnectionCompat.OnCommitContentListener, Continuation, OnFailureListener, Runner.Work {
    /**
     * Selects the branch in every method that switches on it; the values tested are 2, 3, 4, 6, 7,
     * 9, 10, 11, 16, 18, 19, 20, 21, 22, 24, 25 and 28, and any other value reaches the default
     * branch of whichever method is called.
     */
    public final int kind;
    /**
     * The object a branch acts on; its runtime type must match the cast in the branch that kind
     * selects, for example a ValueLoader for kind 28 in compute or a PrintSetViewModel for kind 2
     * in onChanged.
     */
    public final Object target;

    /**
     * Both fields are final, so an instance is fixed to one target and one branch for its whole
     * life.
     */
    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object compute() {
        // Kind 28 returns whatever the ValueLoader produces; every other kind treats target as a
        // ScheduledTask, runs its task and returns null, so callers of those kinds get no value
        // back.
        switch (kind) {
            case 28:
                ValueLoader a = (ValueLoader) target;
                return a.load();
            default:
                ((ScheduledTask) target).task.execute();
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        // The persisted object is the target held at construction; the emitted value is only cast,
        // so a stream emitting anything other than a ProductInfo throws here.
        ProductInfo info = (ProductInfo) target;
        ProductInfo in = (ProductInfo) obj;
        int i = PatternActivity2.DEFAULT_ID;
        RecordStorage.savePattern(info, "");
    }

    @Override
    public final void onActivityResult(Object obj) {
        LoginActivity a = (LoginActivity) target;
        FirebaseAuthUIAuthenticationResult outcome = (FirebaseAuthUIAuthenticationResult) obj;
        // The loading dialog is shown before the result is inspected, so every path below, success
        // or failure, runs with it on screen.
        LoadingDialog.Holder.instance.show(a, true);
        // -1 is a successful result, 0 a cancelled one
        Integer num = outcome.getResultCode();
        // A missing result code is treated like any non-success code; for example a code of 0
        // reaches the cancel message, while a code of 5 or null reaches the error-message path.
        if (num == null || num.intValue() != -1) {
            Integer num2 = outcome.getResultCode();
            if (num2 == null || num2.intValue() != 0) {
                IdpResponse response = outcome.getIdpResponse();
                Throwable error;
                String str;
                // The message falls back to a fixed text when any link in the chain is missing: no
                // IdpResponse, no error inside it, or an error with a null message.
                if (response == null || (error = response.getError()) == null ||
                        (str = error.getMessage()) == null) {
                    str = "unknow error";
                }
                a.handleLoginError(str, true);
            } else {
                a.handleLoginError(a.getString(R.string.cancel), true);
            }
        } else {
            // Even with a success code, a null current user is reported as a failed login rather
            // than a success.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                String email = user.getEmail();
                if (email != null) {
                    // The reauthenticate task runs asynchronously. uploadToken below is called
                    // straight away and does not wait for it.
                    user.reauthenticate(EmailAuthProvider.getCredential(email, "YOUR_PASSWORD"))
                            .addOnCompleteListener(new IncisionTaskHandler(4));
                }
                // The device identifier is sent under the single key "token", together with the
                // signed-in user and the value 2, to the activity's uploadToken.
                String deviceId = DeviceId.getDeviceId(a.getApplicationContext());
                a.uploadToken(MapsKt.hashMapOf(new Pair<>("token", deviceId)), user, 2);
            } else {
                a.handleLoginError(a.getString(R.string.loginfailed), true);
            }
        }
    }

    @Override
    public final void write(Bundle bundle) {
        // Kind 3 saves the calculation adapter's schemes and unit text; every other kind saves the
        // formula result list, so each kind restores from a different pair of keys.
        switch (kind) {
            case 3:
                CalculateResultFragment a = (CalculateResultFragment) target;
                List<CutScheme> data = a.adapter.getData();
                // The adapter's data is a List, and putParcelableArrayList requires an ArrayList,
                // so the schemes are copied into a new one before storing.
                ArrayList parcelables = new ArrayList();
                parcelables.addAll(data);
                bundle.putParcelableArrayList("optimize", parcelables);
                bundle.putString("name", a.adapter.unitText);
                return;
            default:
                FormulaResultFragment b = (FormulaResultFragment) target;
                bundle.putParcelableArrayList("mList", b.resultList);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 2 rebuilds the whole LayoutInfo from the view model each time this fires; the
        // emitted Boolean only triggers the rebuild, and the values are read fresh from the view
        // model's LiveData fields.
        switch (kind) {
            case 2:
                PrintSetViewModel b = (PrintSetViewModel) target;
                Boolean i = (Boolean) obj;
                MediatorLiveData<LayoutInfo> layoutInfo = b.layoutInfo;
                // Each unset LiveData gets a default: column count and all four margins 0,
                // portrait and show-total true. For example, columnCount 3 with nothing else set
                // yields LayoutInfo(3, true, true, 0, 0, 0, 0).
                Integer num = (Integer) b.columnCount.getValue();
                int intValue = 0;
                if (num == null) {
                    num = 0;
                }
                int intValue2 = num.intValue();
                Boolean bool = (Boolean) b.isPortrait.getValue();
                if (bool == null) {
                    bool = Boolean.TRUE;
                }
                boolean booleanValue = bool.booleanValue();
                Boolean bool2 = (Boolean) b.showTotal.getValue();
                if (bool2 == null) {
                    bool2 = Boolean.TRUE;
                }
                boolean booleanValue2 = bool2.booleanValue();
                Integer num2 = (Integer) b.leftMargin.getValue();
                if (num2 == null) {
                    num2 = 0;
                }
                int intValue3 = num2.intValue();
                Integer num3 = (Integer) b.topMargin.getValue();
                if (num3 == null) {
                    num3 = 0;
                }
                int intValue4 = num3.intValue();
                Integer num4 = (Integer) b.rightMargin.getValue();
                if (num4 == null) {
                    num4 = 0;
                }
                int intValue5 = num4.intValue();
                Integer num5 = (Integer) b.bottomMargin.getValue();
                // The bottom margin uses the variable already initialised to 0, so a null value
                // leaves it at 0 without a separate default assignment.
                if (num5 != null) {
                    intValue = num5.intValue();
                }
                layoutInfo.setValue(new LayoutInfo(intValue2,
                        booleanValue, booleanValue2, intValue3, intValue4, intValue5, intValue));
                return;
            default:
                // Every kind other than 2 observes auth status for the code-entry screen; only
                // state 2 clears the code field, and any other state leaves the screen unchanged.
                CodeEntryScreen a = (CodeEntryScreen) target;
                AuthStatus authStatus = (AuthStatus) obj;
                int i3 = CodeEntryScreen.DEFAULT_MODE;
                int i2 = authStatus.state;
                if (i2 == 2) {
                    a.codeField.setText("");
                    return;
                }
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flag, Bundle bundle) {
        View view = (View) target;
        // Bit 1 of the flags asks for temporary read access to the content URI; that grant is only
        // requested on API 25 and above, and a failed request rejects the content by returning
        // false.
        if (Build.VERSION.SDK_INT >= 25 && (flag & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.unwrap();
            // The caller's bundle is copied rather than modified, and the unwrapped
            // InputContentInfo is added under the androidx extra key so a receiver can reach it.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip carries the content's description and a single item holding its content URI;
        // the link URI and extras are attached to the builder below.
        ClipData clipData = new ClipData(
                contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoCompat.Builder builder;
        // ContentInfoCompat.Builder itself uses the platform builder on API 31 and above and the
        // compat one below; both branches get the same clip and source value.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever part of the payload was not consumed, so true is
        // returned only when the view took all of it (the result was null).
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        switch (kind) {
            case 7:
                SimpleOptimizeActivity.exportResult(((SettingCallback) target).activity, true);
                return false;
            case 16:
                Function1<Boolean, ?> a = (Function1<Boolean, ?>) target;
                a.invoke(Boolean.TRUE);
                return false;
            default:
                // Restore the default calculation and joint settings
                SettingView a1 = (SettingView) target;
                int i = SettingView.DEFAULT_POSITION;
                CalculateSettings instance = CalculateSettings.instance;
                // Each setting is assigned on the in-memory singleton and written through
                // PrefsHelper with the same value, so the running values and the stored ones
                // agree; changing one default means changing both lines.
                instance.left = 50;
                PrefsHelper.writeInt(50, "LEFT");
                instance.recycle = 0;
                PrefsHelper.writeInt(0, "RECYCLE");
                instance.loss = 3;
                PrefsHelper.writeInt(3, "LOSS");
                instance.limit = 0;
                PrefsHelper.writeInt(0, "limit");
                instance.limitForce = false;
                PrefsHelper.writeBoolean("limit_force", false);
                instance.categoryLimit = 0;
                PrefsHelper.writeInt(0, "category_limit");
                instance.categoryLimitForce = false;
                PrefsHelper.writeBoolean("category_limit_force", false);
                instance.useBianHao = true;
                PrefsHelper.writeBoolean("CALCULATE_ARG_BIANHAO", true);
                instance.mix = true;
                PrefsHelper.writeBoolean("CALCULATE_ARG_MIX", true);
                instance.simple = false;
                PrefsHelper.writeBoolean("CALCULATE_ARG_SIMPLE_1", false);
                instance.showSimple = false;
                PrefsHelper.writeBoolean("CALCULATE_ARG_SHOW_SIMPLE", false);
                instance.font = 25;
                PrefsHelper.writeInt(25, "CALCULATE_ARG_FONT");
                instance.counter = false;
                PrefsHelper.writeBoolean("CALCULATE_ARG_COUNTER", false);
                instance.fourFive = false;
                PrefsHelper.writeBoolean("FOUR_FIVE", false);
                instance.dimenModel = false;
                PrefsHelper.writeBoolean("DIMEN_MODEL", false);
                instance.is45 = false;
                PrefsHelper.writeBoolean("CALCULATE_ARG_45", false);
                instance.argWidth = 0;
                PrefsHelper.writeInt(0, "CALCULATE_ARG_WIDTH");
                instance.least = 0;
                PrefsHelper.writeInt(0, "least");
                int i1 = JointConfig.jointMinLength;
                // JOINT_MODEL is only written to preferences here, while the three joint numbers
                // are set on JointConfig and stored as well.
                PrefsHelper.writeBoolean("JOINT_MODEL", false);
                JointConfig.jointMinLength = 150;
                PrefsHelper.writeInt(150, "JOINT_MIN_LENGTH");
                JointConfig.jointMaxCount = 10;
                PrefsHelper.writeInt(10, "JOINT_MAX_COUNT");
                JointConfig.jointLoss = 10;
                PrefsHelper.writeInt(10, "JOINT_LOSS");
                // The settings view is refilled from the reset values first; the three joint edit
                // fields are then set directly from JointConfig, each looked up through the view's
                // cached view lookup.
                a1.populateFromSettings();
                JointSettingView jointSettingView =
                        (JointSettingView) a1.findCachedView(R.id.joint_view);
                SettingItemView settingItemView =
                        (SettingItemView) jointSettingView.findCachedView(R.id.joint_loss_item);
                // Writing the JointConfig fields rather than literals keeps these fields in step
                // with the values just assigned, for example loss 10, minimum length 150 and
                // maximum count 10.
                settingItemView.getEdit().setText(String.valueOf(JointConfig.jointLoss));
                SettingItemView settingItemView2 =
                        (SettingItemView) jointSettingView.findCachedView(R.id.joint_length_item);
                settingItemView2.getEdit()
                        .setText(String.valueOf(JointConfig.jointMinLength));
                SettingItemView settingItemView3 =
                        (SettingItemView) jointSettingView.findCachedView(R.id.joint_count_item);
                settingItemView3.getEdit()
                        .setText(String.valueOf(JointConfig.jointMaxCount));
        }
        return false;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 9 and 10 compute cutting results from the target plan, kind 11 maps a login step
        // to an Observable, and every other kind saves a picked photo. The emitted value is only
        // cast in kinds 9 and 10, and is used as the image path in the photo branch.
        switch (kind) {
            case 9:
                CutResult a = (CutResult) target;
                CutResult costResult = (CutResult) obj;
                GlassSettings instance = GlassSettings.instance;
                boolean z = instance.stripe;
                // This call runs before the main call below and receives the plan's length, width,
                // loss and the stripe flag.
                O0o0o0OO00o0.o00o0o0(a.length, a.width, a.loss, z);
                List<Material> materials = a.materials;
                ArrayList m = new ArrayList();
                boolean stripe = instance.stripe;
                // Material panels keep the material id, narrowed from Long to int, while blank
                // panels below are numbered by position starting at 1; the numbering of the blanks
                // is what the mapping after the main call depends on.
                for (Material material : materials) {
                    m.add(new Panel((int) material.id.longValue(),
                            material.length, material.width, material.count, stripe));
                }
                List<Blank> blanks = a.blanks;
                ArrayList in2 = new ArrayList();
                GlassSettings instance2 = GlassSettings.instance;
                boolean stripe2 = instance2.stripe;
                for (int i = 0; i < blanks.size(); ++i) {
                    Blank blank = blanks.get(i);
                    in2.add(new Panel(i + 1, blank.length, blank.width, blank.count, stripe2));
                }
                String flag = AuthUtils.userId;
                // The only difference between the two calls is the boolean argument: false when
                // cutStrategy equals 10000, true for any other strategy.
                ListResponse listResponse = (ListResponse) (a.cutStrategy ==
                        10000 ? O0o0o0OO00o0.o0o0o0o00oo(MyApp.instance,
                        m, in2, false, a.power, a.lastRate,
                        flag, z) : O0o0o0OO00o0.o0o0o0o00oo(MyApp.instance, m, in2,
                        true, a.power, a.lastRate, flag, z));
                List<PlanResult> list = listResponse.data;
                // A null data list returns the response unchanged, with no numbering copied.
                if (list != null) {
                    List<Blank> blanks2 = a.blanks;
                    for (PlanResult planResult : list) {
                        List<Placement> infos = planResult.infos;
                        for (Placement info : infos) {
                            // A placement id k takes the bianHao of blanks.get(k - 1), matching
                            // the numbering given above; for example id 3 gets the third blank's
                            // number. Ids of 0 or above the blank count match nothing and keep
                            // their value.
                            for (int i = 0; i < blanks2.size(); ++i) {
                                if (i + 1 != info.id) {
                                    continue;
                                }
                                info.bianhao = blanks2.get(i).bianHao;
                                break;
                            }
                        }
                    }
                }
                return listResponse;
            case 10:
                CutPlan cutPlan = (CutPlan) target;
                CutPlan costCutPlan = (CutPlan) obj;
                ArrayList list2 = new ArrayList();
                // Blank lengths and counts are placed in two parallel arrays indexed like
                // cutPlan.blanks, and each combination returned below is read with that same
                // index.
                int size = cutPlan.blanks.size();
                int[] a2 = new int[size];
                int[] a3 = new int[size];
                for (int i = 0; i < size; ++i) {
                    Blank blank2 = cutPlan.blanks.get(i);
                    a2[i] = blank2.length;
                    a3[i] = blank2.count;
                }
                // Only the first entry of lefts is passed, so the plan needs at least one; an
                // empty list throws here.
                O0o0o0OO00o0.o00OOOO0(cutPlan.lefts.get(0).intValue(), cutPlan.loss, 0);
                String flag2 = AuthUtils.userId;
                for (Material material2 : cutPlan.materials) {
                    // The result is one list of combinations per material; the schemes from all
                    // materials are appended to one output list in material order.
                    List<int[]> combos = (List<int[]>) O0o0o0OO00o0.o0O00OO0(MyApp.instance,
                            material2.length, a2, a3, flag2);
                    for (int i = 0; i < combos.size(); ++i) {
                        int[] a4 = combos.get(i);
                        CutScheme cutScheme = new CutScheme();
                        ArrayList list3 = new ArrayList();
                        cutScheme.repeatCount = 1;
                        cutScheme.total = material2.length;
                        int i2 = 0;
                        for (int i3 = 0; i3 < a4.length; ++i3) {
                            if (a4[i3] > 0) {
                                CutScheme.CutItem cutItem = new CutScheme.CutItem();
                                cutItem.bianHao = cutPlan.blanks.get(i3).bianHao;
                                cutItem.length = cutPlan.blanks.get(i3).length;
                                cutItem.count = a4[i3];
                                list3.add(cutItem);
                                // Each piece uses its length plus one loss, so left is material
                                // length minus the sum of count times (length + loss). For
                                // example, material 6000, loss 5, blanks 1000 and 1500 with
                                // combination [2, 2] uses 2010 + 3010 = 5020, leaving 980.
                                i2 += a4[i3] * cutItem.length + a4[i3] * cutPlan.loss;
                            }
                        }
                        cutScheme.left = material2.length - i2;
                        cutScheme.cutList = list3;
                        list2.add(cutScheme);
                    }
                }
                return list2;
            case 11:
                LoginContext b = (LoginContext) target;
                LoginModel b2 = (LoginModel) obj;
                ApiResponse response = new ApiResponse();
                UserInfo user;
                // Only the last stored user is used; an empty or null list gives the
                // user-not-exist response with code 0.
                List<UserInfo> infos = AppDatabase.companion.getInstance().userDao().queryAll();
                UserInfo userInfo;
                if (infos != null && infos.size() > 0) {
                    user = userInfo = infos.get(infos.size() - 1);
                } else {
                    user = null;
                    userInfo = null;
                }
                if (userInfo == null) {
                    response.code = 0;
                    response.msg = ResourceHelper.getString2(R.string.user_not_exist);
                    return Observable.just(response);
                }
                // An expire time equal to or later than now is still valid and triggers a real
                // login with the stored phone, password and this device's identifier; every branch
                // returns an Observable, so the result can be chained the same way either way.
                if (user.getExpireTime() >= System.currentTimeMillis()) {
                    LoginRequest request = new LoginRequest();
                    request.phone = user.getMobile();
                    request.password = user.getPassword();
                    request.deviceID =
                            DeviceId.getDeviceId(((SplashActivity) b.view).getApplicationContext());
                    return ApiClient.getApi().login(request);
                }
                // An expired user gets code 0 together with errorCode 3, which separates it from
                // the missing-user response that leaves errorCode unset.
                response.code = 0;
                response.msg = ResourceHelper.getString2(R.string.user_info_invalidate);
                response.errorCode = 3;
                return Observable.just(response);
        }
        // Scale the picked image and write it into the photo directory
        PhotoPickActivity photoPickActivity = (PhotoPickActivity) target;
        String path = (String) obj;
        int i2 = PhotoPickActivity.NO_REQUEST;
        Bitmap bitmap = null;
        // A null or empty path, or a file that cannot be decoded, leaves bitmap null and ends in
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap2 = BitmapFactory.decodeFile(path);
            if (bitmap2 != null) {
                Matrix matrix = new Matrix();
                int height = bitmap2.getHeight();
                int width = bitmap2.getWidth();
                float f = 400;
                // The image is scaled to 400 by 400 on both axes separately, so its aspect ratio
                // is not kept; for example 800 by 600 uses factors 0.5 and about 0.667.
                matrix.setScale(f / width, f / height);
                bitmap = Bitmap.createBitmap(bitmap2, 0, 0, width, height, matrix, false);
            }
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode image: " + path);
        }
        long millis = System.currentTimeMillis();
        File file = photoPickActivity.photoDir;
        String name = millis + ".png";
        // The scaled bitmap is compressed as JPEG at quality 100 into memory first, and that byte
        // array is then copied to the file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        File file2 = null;
        FileOutputStream outputStream = null;
        try {
            try {
                // The photo directory is created if missing; a file with the same millisecond name
                // is deleted and recreated before it is written.
                if (!file.exists()) {
                    file.mkdirs();
                }
                file2 = new File(file.getAbsolutePath(), name);
                if (file2.exists()) {
                    file2.delete();
                    file2.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                outputStream = fileOutputStream;
                byte[] buf = new byte[1024];
                // Bytes are copied in 1024-byte chunks; reading a byte-array stream returns -1 at
                // the end, which the check treats as finished.
                while (true) {
                    int i3 = inputStream.read(buf);
                    if (i3 <= 0) {
                        break;
                    }
                    fileOutputStream.write(buf, 0, i3);
                }
                fileOutputStream.flush();
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    inputStream.close();
                } catch (IOException e) {
                }
            } catch (Throwable th) {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    inputStream.close();
                } catch (IOException e2) {
                }
                throw th;
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (IOException e2) {
            }
            throw new RuntimeException(e3);
        }
        // The returned path is rebuilt from the same directory and the same millisecond value, so
        // it names the file just written.
        return photoPickActivity.photoDir.getAbsolutePath() + File.separator +
                millis + ".png";
    }

    @Override
    public final void onFailure(Exception e) {
        // Every listed kind except 19 stores a failure AuthStatus on its holder; kind 23 is not
        // listed, so it reaches the default event-bus branch.
        switch (kind) {
            case 19:
                // The error is wrapped with code 2 and its friendly message, and the activity
                // finishes with result code 0.
                KickoffActivity kickoffActivity = (KickoffActivity) target;
                int i = KickoffActivity.INITIAL_VALUE;
                kickoffActivity.finishWithResult(IdpResponse.fromError(
                        new AuthUiException(2, ErrorCodes.toFriendlyMessage(2), e)), 0);
                return;
            case 20:
                ((ResultHolder) target).setResult(AuthStatus.failure(e));
                return;
            case 21:
                ((LinkResultHolder) target).setResult(AuthStatus.failure(e));
                return;
            case 22:
                ((ProviderResultHolder) target).setResult(AuthStatus.failure(e));
                return;
            case 24:
                ((CredentialResultHolder) target).setResult(AuthStatus.failure(e));
                return;
            case 25:
                ((SignInResultHolder) target).setResult(AuthStatus.failure(e));
                return;
            default:
                EventBus eventBus = (EventBus) target;
                // A user-collision failure (with its pending credential) is handed to handleCredential instead of being
                // reported as a failure result.
                if (e instanceof FirebaseAuthUserCollisionException) {
                    eventBus.handleCredential(((FirebaseAuthUserCollisionException) e).getUpdatedCredential());
                } else {
                    eventBus.setResult(AuthStatus.failure(e));
                }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Kind 6 opens the scheme activity for the tapped plan; any other kind returns the tapped
        // product to the caller of PatternActivity2.
        switch (kind) {
            case 6:
                JalnoviaResultFragment a = (JalnoviaResultFragment) target;
                int i3 = JalnoviaResultFragment.DEFAULT_INDEX;
                // The click is ignored unless the adapter and its data exist and the position is
                // inside the data list.
                if (baseQuickAdapter != null && baseQuickAdapter.getData() != null &&
                        i >= 0 && i < baseQuickAdapter.getData().size()) {
                    Context context = a.getContext();
                    PlanResult result = (PlanResult) baseQuickAdapter.getData().get(i);
                    int i2 = GlassSchemeActivity.INITIAL_VALUE;
                    Intent intent = new Intent(context, ArcStub19.class);
                    intent.putExtra("g", result);
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                PatternActivity2 a2 = (PatternActivity2) target;
                int i4 = PatternActivity2.DEFAULT_ID;
                // The tapped product goes back under "vda" with result code 1548 before the
                // activity finishes, so the caller must check for that code.
                Intent i5 = new Intent();
                i5.putExtra("vda", (ProductInfo) baseQuickAdapter.getData().get(i));
                a2.setResult(1548, i5);
                a2.finish();
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Kind 4 opens the save-formula dialog after validating the formula, and returns false;
        // any other kind opens the save-record dialog for the permutation screen and returns true.
        switch (kind) {
            case 4:
                FormulaActivity activity = (FormulaActivity) target;
                int i = FormulaActivity.DEFAULT_INDEX;
                try {
                    List<String> list = activity.fieldsFragment.fields;
                    List<FormulaBean> results = activity.formulaFragment.getResults();
                    // The fields are checked before the results, so with neither present only the
                    // missing-argument message is shown.
                    if (list == null || list.isEmpty()) {
                        DensityUtils.showToast(R.string.formula_no_arg);
                    } else if (results == null || results.isEmpty()) {
                        DensityUtils.showToast(R.string.formula_no_result);
                    } else {
                        if (activity.template == null) {
                            activity.template = new ProductInfo();
                        }
                        ProductInfo productInfo = activity.template;
                        ArrayList list2 = new ArrayList();
                        if (!list.isEmpty()) {
                            for (String str : list) {
                                ProductInfo.Attribute attribute = new ProductInfo.Attribute();
                                attribute.name = str;
                                list2.add(attribute);
                            }
                        }
                        // Each field name becomes an attribute, replacing the template's attribute
                        // list entirely.
                        productInfo.attributes = list2;
                        List<Blank> blanks = FormulaUtils.convertItems(results,
                                FormulaUtils.collectChanged(activity, null));
                        // The map holds one validity flag per blank; the first false entry found
                        // in the map's iteration order shows its name or alias in an error toast
                        // and stops without opening the dialog.
                        Map<Blank, Boolean> checks = FormulaUtils.invokeMain(activity, (ArrayList<Blank>) blanks);
                        Iterator<Map.Entry<Blank, Boolean>> it2 = checks.entrySet().iterator();
                        while (it2.hasNext()) {
                            Map.Entry<Blank, Boolean> next = it2.next();
                            if (!next.getValue()) {
                                Blank key = next.getKey();
                                DensityUtils.showToast(ResourceHelper.getFormattedString(R.string.formula_error,
                                        FormulaUtils.resolveAlias(key.name, key.alias)));
                                return false;
                            }
                        }
                        activity.template.blanks = blanks;
                        View inflate = LayoutInflater.from(activity.getApplicationContext())
                                .inflate(R.layout.dialog_formula, activity.tabLayout, false);
                        EditText editText = (EditText) inflate.findViewById(R.id.dialog_jalnovia_save_et);
                        EditText editText2 = (EditText) inflate.findViewById(R.id.dialog_formula_category);
                        EditText editText3 = (EditText) inflate.findViewById(R.id.dialog_jalnovia_synopsis_et);
                        Spinner spinner = (Spinner) inflate.findViewById(R.id.dialog_down);
                        List<PatternItem> patterns = RecordStorage.loadSchemes();
                        // Slot 0 is the custom-formula entry and pattern j sits at slot j + 1;
                        // with no stored patterns the spinner holds only that entry.
                        int length = patterns == null ? 1 : patterns.size() + 1;
                        String[] array = new String[length];
                        array[0] = ResourceHelper.getString2(R.string.custom_formula);
                        if (patterns != null) {
                            for (int j = 0; j < patterns.size(); j++) {
                                array[j + 1] = patterns.get(j).name;
                            }
                        }
                        spinner.setAdapter(new ArrayAdapter(activity,
                                android.R.layout.simple_spinner_item, array));
                        if (patterns != null) {
                            // The spinner starts on the pattern whose id matches sourceId, offset
                            // by 1. For example, patterns with ids 7 and 9 and sourceId 9 select
                            // slot 2.
                            for (int i2 = 0; i2 < patterns.size(); i2++) {
                                if (activity.sourceId == patterns.get(i2).patternId) {
                                    spinner.setSelection(i2 + 1);
                                    break;
                                }
                            }
                        }
                        spinner.setOnItemSelectedListener(new ClearTextOnItemSelected(editText2));
                        editText.setText(activity.template.name);
                        editText2.setText("");
                        editText3.setText(activity.template.des);
                        BaseDialog yButton = new BaseDialog(activity);
                        yButton.create();
                        yButton.setTitle(ResourceHelper.getString2(R.string.input_formula_name));
                        yButton.setView(inflate);
                        yButton.setPositiveButton(ResourceHelper.getString2(R.string.yes),
                                new FormulaSaveListener(activity, editText, editText2, array,
                                        spinner, editText3));
                        yButton.setNegativeButton(ResourceHelper.getString2(R.string.cancel), new MultiCallbackHandler(6));
                        yButton.show();
                    }
                } catch (Exception e) {
                    DensityUtils.showToast(e.getMessage());
                }
                return false;
            default:
                PermutationActivity activity2 = (PermutationActivity) target;
                int i2 = PermutationActivity.defaultFlags;
                // Input is saved first, before the null check on permutationData below.
                activity2.saveInputData();
                if (activity2.permutationData == null) {
                    DensityUtils.showToast(R.string.not_fill_material_or_blank);
                } else {
                    View inflate2 = LayoutInflater.from(activity2.getApplicationContext())
                            .inflate(R.layout.dialog_jalnovia_save, activity2.recyclerView, false);
                    EditText editText4 = (EditText) inflate2.findViewById(R.id.dialog_jalnovia_save_et);
                    EditText editText5 = (EditText) inflate2.findViewById(R.id.dialog_jalnovia_synopsis_et);
                    BaseDialog yButton2 = new BaseDialog(activity2);
                    yButton2.create();
                    yButton2.setTitle(ResourceHelper.getString2(R.string.save_record));
                    yButton2.setView(inflate2);
                    yButton2.setPositiveButton(ResourceHelper.getString2(R.string.yes),
                            new SaveRecordListener(1, activity2, editText4, editText5));
                    yButton2.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
                    yButton2.show();
                }
                return true;
        }
    }

    @Override
    public final Object then(Task task) {
        // Kind 18 signs out once the previous task has completed; any other kind continues a
        // sign-in with optional reauthentication.
        switch (kind) {
            case 18:
                AuthCoordinator c = (AuthCoordinator) target;
                Set<String> set = AuthCoordinator.PROVIDERS;
                // getResult throws if the previous task failed, so signOut runs only after success
                // and the failure passes on to this continuation's task.
                task.getResult();
                c.auth.signOut();
                return null;
            default:
                FragmentClickListener b = (FragmentClickListener) target;
                AuthResult data = (AuthResult) task.getResult();
                // Without a pending credential the AuthResult is returned as an already-completed
                // task; otherwise the result's user is reauthenticated with that credential, and
                // the continuation chained on it runs with the original AuthResult.
                if (b.credential == null) {
                    return Tasks.forResult(data);
                }
                return data.getUser().reauthenticate(b.credential)
                        .continueWith(new ContentOptimizer(data, 1));
        }
    }
}
