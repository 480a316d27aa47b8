/*
 * Sends an account-deactivation request built from the current user id and a supplied password,
 * then handles the server reply on the Android main thread. DeadAccountRequest is a coroutine
 * body: create copies the captured password and activity into a new instance for the given
 * continuation, and invoke runs that copy. invokeSuspend builds the SecurityRequest and subscribes
 * DeadAccountCallback. A reply with code 1 clears stored users, drops the "token" header, posts a
 * LogoutEvent, shows a success toast and finishes the activity; any other code toasts the server
 * message.
 */
package app.account.security;

import app.api.ApiClient;
import app.auth.AuthUtils;
import app.data.LoginModel;
import app.db.dao.UserDao;
import app.event.LogoutEvent;
import app.excel.LoadingDialog;
import app.model.ApiResponse;
import app.model.SecurityRequest;
import app.util.DensityUtils;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

@DebugMetadata(c = "com.pritaria.jalnovia.ui.security.DeadActivity$onCreate$1$1$1", f = "DeadActivity.kt", l = {}, m = "invokeSuspend")
public final class DeadAccountRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String password;
    public final DeadActivity activity;

    public DeadAccountRequest(String password, DeadActivity activity, Continuation<? super DeadAccountRequest> continuation) {
        // Arity 2 matches Function2, whose invoke takes the receiver object and the continuation.
        super(2, (Continuation) continuation);
        this.password = password;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeadAccountRequest(this.password, this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call runs on a new instance from create, so instances never share coroutine state;
        // Unit is passed as the resume value.
        return ((DeadAccountRequest) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SecurityRequest securityRequest = new SecurityRequest();
        securityRequest.phone = AuthUtils.getUid();
        securityRequest.password = this.password;
        // The body never suspends: it subscribes and returns at once, and the reply arrives later
        // on the main thread, where toasts and finish may run.
        ApiClient.getApi().markDead(securityRequest).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeadAccountCallback(this.activity));
        return Unit.INSTANCE;
    }

    public static final class DeadAccountCallback implements Observer<Object> {
        public final DeadActivity activity;

        public DeadAccountCallback(DeadActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onNext(Object value) {
            ApiResponse t = (ApiResponse) value;
            // Only code 1 counts as success; local users and the token header are cleared before
            // LogoutEvent is posted.
            if (t.code == 1) {
                new LoginModel();
                UserDao userDao = AppDatabase.companion.getInstance().userDao();
                userDao.deleteAll(userDao.queryAll());
                Map<String, Object> map = AuthUtils.cache;
                ApiClient.headerInterceptor.headers.remove("token");
                EventBus.getDefault().post(new LogoutEvent());
                DensityUtils.showToast(R.string.dead_success);
                this.activity.finish();
                return;
            }
            DensityUtils.showToast(t.msg);
        }

        @Override
        public final void onSubscribe(Disposable d) {
        }

        @Override
        public final void onError(Throwable e) {
            // The throwable's message is appended to the localized failure text; a null message is
            // rendered as "null" by string concatenation.
            DensityUtils.showToast(this.activity.getString(R.string.dead_failed) + e.getMessage());
            LoadingDialog.Holder.instance.dismiss();
        }

        @Override
        public final void onComplete() {
            // The loading dialog is dismissed here or in onError, not in onNext.
            LoadingDialog.Holder.instance.dismiss();
        }
    }
}
