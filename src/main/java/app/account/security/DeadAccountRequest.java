package app.account.security;

import app.api.ApiClient;
import app.auth.AuthUtils;
import app.coroutines.SuspendContinuation;
import app.coroutines.jvm.DebugInfo;
import app.coroutines.jvm.SuspendBlock;
import app.data.LoginModel;
import app.db.dao.UserDao;
import app.events.LogoutEvent;
import app.excel.LoadingDialog;
import app.functions.TwoArgFunction;
import app.lang.UnitValue;
import app.model.ApiResponse;
import app.model.SecurityRequest;
import app.reactive.RequestCallback;
import app.reactive.android.UiSchedulers;
import app.reactive.disposable.TaskDisposable;
import app.upload.AppEventBus;
import app.util.AppUtils;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import java.util.Map;

/**
 * This coroutine block sends the account deletion request. The outcome is handled on the main
 * thread by DeadAccountCallback.
 */
@DebugInfo(c = "com.pritaria.jalnovia.ui.security.DeadActivity$onCreate$1$1$1", f = "DeadActivity.kt", l = {}, m = "invokeSuspend")
public final class DeadAccountRequest extends SuspendBlock implements TwoArgFunction {
    public final String password;
    public final DeadActivity activity;

    public DeadAccountRequest(String password, DeadActivity activity, SuspendContinuation<? super DeadAccountRequest> continuation) {
        // Arity 2 matches invoke(Object, Object).
        super(2, (SuspendContinuation) continuation);
        this.password = password;
        this.activity = activity;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object obj, SuspendContinuation<?> continuation) {
        // Each create builds a fresh block carrying the same password and activity.
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new DeadAccountRequest(this.password, this.activity, (SuspendContinuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DeadAccountRequest) (Object) create(obj, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SecurityRequest securityRequest = new SecurityRequest();
        // The user id is sent in the phone field.
        securityRequest.phone = AuthUtils.getUid();
        securityRequest.password = this.password;
        // This returns right after subscribing. The result arrives later through the callback.
        ApiClient.getApi().deleteAccount(securityRequest).observeOn(UiSchedulers.mainThread()).subscribe(new DeadAccountCallback(this.activity));
        return UnitValue.INSTANCE;
    }

    public static final class DeadAccountCallback implements RequestCallback {
        public final DeadActivity activity;

        public DeadAccountCallback(DeadActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(Object value) {
            ApiResponse t = (ApiResponse) value;
            // Only code 1 counts as success. Any other code shows the server message and keeps the
            // activity open.
            if (t.code == 1) {
                new LoginModel();
                UserDao userDao = AppDatabase.Companion.instance().userDao();
                userDao.insertAll(userDao.queryAll());
                Map<String, Object> map = AuthUtils.userData;
                // Without the token header, later requests go out unauthenticated.
                ApiClient.headerInterceptor.headers.remove("token");
                // LogoutEvent is posted before the activity finishes.
                AppEventBus.getDefault().post(new LogoutEvent());
                AppUtils.showToastRes(R.string.dead_success);
                this.activity.finish();
                return;
            }
            AppUtils.showToast(t.msg);
        }

        @Override
        public final void onSubscribe(TaskDisposable d) {
        }

        @Override
        public final void onError(Throwable e) {
            // The loading dialog is dismissed on both error and completion.
            AppUtils.showToast(this.activity.getString(R.string.dead_failed) + e.getMessage());
            LoadingDialog.Holder.instance.dismiss();
        }

        @Override
        public final void onComplete() {
            LoadingDialog.Holder.instance.dismiss();
        }
    }
}
