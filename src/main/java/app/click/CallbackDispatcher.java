/*
 * Routes many unrelated callbacks through one class: each instance holds two captured objects and
 * a kind number, and each callback method casts those objects to the types it expects. Dialog
 * button clicks, task failures and task successes branch on kind, while the cut-plan transform,
 * the verification work, the menu click and the task continuation always read the same pair
 * whatever kind is. The longest path, apply, may scale a cut plan down by a factor shared by its
 * blank counts, picks a solver from the plan's strategy, merges duplicate result schemes and
 * scales their repeat counts back up. A caller must pair each kind with objects of the matching
 * types, or the casts throw ClassCastException.
 */
package app.click;

import app.util.DensityUtils;
import sorting.BlankBianHaoComparator;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pritaria.jalnovia.adapter.OptimizeResultAdapter;
import com.pritaria.jalnovia.global.R;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import selection.HexUtils;

import app.auth.AuthUtils;

import app.model.Blank;
import app.model.CutPlan;
import app.model.CutScheme;
import app.model.Material;

import app.cutter.CalcController;

import app.dialog.ComputeFlags;
import app.dialog.CommonCutSolver;
import app.dialog.CutSolver;
import app.dialog.RestartCutSolver;
import app.dialog.ShuffleCutSolver;
import app.dialog.SimpleCutSolver;

import app.account.security.DeadAccountRequest;
import app.account.security.DeadActivity;

import app.data.RecordStore;

import app.excel.LoadingDialog;
import app.excel.ProgressDialogHelper;
import app.excel.ResourceHelper;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

import app.base2.GenericIdpHandler;
import app.base2.SavedCredentialHandler;

import provider.ProviderHandler;
import signin.SignInViewModel;

import app.provider.ProviderLinkHandler;
import provider.SignInHandler;

import app.idp.IdpSignInHandler;

import app.callback.Runner;

import app.auth3.AuthApi;

import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.PendingResult;

import api.client.TaskResultCallback;


import app.auth.model2.AuthCredential;
import app.auth.model2.PendingAuthCredential;
import app.auth.model2.GenericIdpLauncher;
import app.auth.model2.CodedException;
import app.auth.model2.SignInResultData;
import app.auth.model2.InvalidUserException;
import app.auth.model2.InvalidCredentialsException;

import app.support.Lazy;

import app.common.PrefsUtil;
import app.common.TaskSource;




import sdkhelper.CoroutineUtils;

import result.Outcome;
import app.result.CancelledException;

import unit.ErrorCodes;

import app.state.AccountCollisionException;
import authui.SignInResponse;
import app.exception.ParseException;

import app.pattern.PatternActivity2;
import app.pattern.PatternChildClickListener;

import app.dialog.OptionsDialog;

import app.util2.ClientFactory;

import app.verify.CredentialVerifier;

import app.auth.model2.PhoneCredential;

public final class CallbackDispatcher implements DialogButtonCallback, Function<Object, Object>, Toolbar.OnMenuItemClickListener, OnFailureListener, OnSuccessListener, Runner.Work, Continuation {
    /**
     * First captured object; its type depends on kind and on which callback method runs.
     */
    public final Object first;
    /**
     * Selects the branch in onButtonClick (0 or any other), onFailure (4 or any other) and
     * onSuccess (6, 7, 8 or any other); apply, compute, onMenuItemClick and then ignore it.
     */
    public final int kind;
    /**
     * Second captured object, read together with first by every callback method.
     */
    public final Object second;

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        switch (this.kind) {
            case 0:
                OptimizeResultAdapter optimizeResultAdapter = (OptimizeResultAdapter) this.first;
                CutScheme cutScheme = (CutScheme) this.second;
                String str = optimizeResultAdapter.unitText;
                // Kind 0 stores the adapter's current unit text on the record keyed by the
                // scheme's left value, passing 1 as the middle argument.
                RecordStore.updateRecord(cutScheme.left, 1, str);
                return false;

            default:
                // Any other kind treats first as the typed password and second as the activity
                // that owns the dialog.
                String str2 = (String) this.first;
                DeadActivity deadActivity = (DeadActivity) this.second;
                // Throws before any work starts if the captured activity is null.
                Intrinsics.checkNotNullParameter(deadActivity, "this$0");
                Map<String, Object> map = AuthUtils.cache;
                // An empty password field asks for the password; the server checks it otherwise.
                if (!android.text.TextUtils.isEmpty(str2)) {
                    // The loading dialog is shown before the request starts; the request runs on
                    // the IO dispatcher inside the activity's lifecycle scope, so it is cancelled
                    // if that activity is destroyed.
                    LoadingDialog.Holder.instance.show(deadActivity, true);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(deadActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new DeadAccountRequest(str2, deadActivity, null));
                } else {
                    DensityUtils.showToast(R.string.login_password);
                }
                return false;
        }
    }

    /**
     * Runs the whole optimization for the captured plan: the incoming object is not read, and the
     * result is the merged scheme list, or an empty list when the selection step gives null.
     */
    @Override
    public final Object apply(Object obj) {
        int i;
        CalcController calcController = (CalcController) this.first;
        CutPlan cutPlan = (CutPlan) this.second;
        CutPlan cutPlan2 = (CutPlan) obj;
        calcController.getClass();
        // In easy-cut mode every count is divided by a common factor so the solver works on a
        // smaller problem; i ends up holding that factor, or -1 when no reduction happens.
        if (cutPlan != null && cutPlan.easyCut) {
            int size = cutPlan.blanks.size();
            int[] iArr = new int[size];
            for (i = 0; i < cutPlan.blanks.size(); i++) {
                iArr[i] = ((Blank) cutPlan.blanks.get(i)).count;
            }
            // The search starts at the smallest blank count, since no larger value can divide it;
            // with no blanks the factor is -1 at once and the search loop is skipped.
            if (size < 1) {
                i = -1;
            } else {
                i = iArr[0];
                for (int i2 = 0; i2 < size; i2++) {
                    if (i > iArr[i2]) {
                        i = iArr[i2];
                    }
                }
            }
            // largest divisor (at least 2) shared by all blank counts
            while (i >= 2) {
                int i3 = 0;
                for (int i4 = 0; i4 < size; i4++) {
                    if (iArr[i4] % i == 0) {
                        i3++;
                    }
                }
                // Example: counts 6, 9 and 12 start at 6; 6, 5 and 4 each fail on some count,
                // while 3 divides all three, so the factor is 3.
                if (i3 == size) {
                    break;
                }
                i--;
            }
            // For counts 5 and 7 the values 5 down to 2 all fail and the loop ends at 1, which
            // becomes -1 here and switches easy-cut mode off on the plan.
            if (i < 2) {
                i = -1;
            }
            if (i == -1) {
                cutPlan.easyCut = false;
            } else {
                // Material and blank counts are divided in place; with factor 3 the blank counts
                // 6, 9 and 12 become 2, 3 and 4.
                for (Material material : cutPlan.materials) {
                    material.count /= i;
                }
                for (Blank blank : cutPlan.blanks) {
                    blank.count /= i;
                }
                if (cutPlan.schemes != null) {
                    for (CutScheme cutScheme : cutPlan.schemes) {
                        // Preset schemes must repeat a whole multiple of the factor, since
                        // dividing would otherwise drop repeats, so the run stops with a
                        // ParseException carrying the easy-cut error text.
                        if (cutScheme.repeatCount % i != 0) {
                            throw new ParseException(ResourceHelper.getString2(R.string.easy_error));
                        }
                        cutScheme.repeatCount /= i;
                    }
                }
            }
        } else {
            i = -1;
        }
        // 10001 is simple, 10002 shuffle, 10003 restart. 10000 and any other value use
        // CommonCutSolver.
        int i5 = cutPlan.cutStrategy;
        boolean z = ComputeFlags.running;
        CutSolver cutSolver = i5 != 10000 ? i5 != 10001 ? i5 != 10002 ? i5 != 10003 ? new CommonCutSolver() : new RestartCutSolver() : new ShuffleCutSolver() : new SimpleCutSolver() : new CommonCutSolver();
        // The solver returns several candidate scheme lists; the progress message switches to the
        // gathering text before HexUtils.select picks one of them.
        List<List<CutScheme>> solve = cutSolver.solve(cutPlan);
        ProgressDialogHelper.Holder.instance.updateMessage(ResourceHelper.getString2(R.string.gather));
        List<CutScheme> merged = HexUtils.select(solve);
        if (merged != null) {
            int size2 = merged.size();
            // fold identical schemes into the first one by adding up their repeat counts
            for (int i7 = 0; i7 < size2; i7++) {
                for (int i8 = i7 + 1; i8 < size2; i8++) {
                    CutScheme cutScheme2 = (CutScheme) merged.get(i7);
                    CutScheme cutScheme3 = (CutScheme) merged.get(i8);
                    boolean same;
                    // Two schemes match only when total, left, item count and every item's length,
                    // count and bianHao agree position by position; two null bianHao values count
                    // as equal.
                    if (cutScheme2.total == cutScheme3.total && cutScheme2.left == cutScheme3.left && cutScheme2.cutList.size() == cutScheme3.cutList.size()) {
                        same = true;
                        for (int i9 = 0; i9 < cutScheme2.cutList.size(); i9++) {
                            CutScheme.CutItem cutItem = (CutScheme.CutItem) cutScheme2.cutList.get(i9);
                            CutScheme.CutItem cutItem2 = (CutScheme.CutItem) cutScheme3.cutList.get(i9);
                            if (cutItem.length == cutItem2.length && cutItem.count == cutItem2.count) {
                                String str = cutItem.bianHao;
                                if (str == null && cutItem2.bianHao == null || (str != null || cutItem2.bianHao == null) && (str == null || cutItem2.bianHao != null) && str.equals(cutItem2.bianHao)) {
                                    continue;
                                }
                            }
                            same = false;
                            break;
                        }
                    } else {
                        same = false;
                    }
                    if (same) {
                        // Example: matching schemes with repeat counts 2 and 3 leave 5 on the
                        // earlier one and 0 on the later one; a zeroed scheme can still match
                        // later ones, but it only adds 0.
                        cutScheme2.repeatCount += cutScheme3.repeatCount;
                        cutScheme3.repeatCount = 0;
                    }
                }
            }
            // Zero-repeat schemes are removed from the end backward so each removal shifts no
            // index still to be visited; this also drops any scheme the solver returned with a
            // repeat count of 0.
            for (int i10 = size2 - 1; i10 >= 0; i10--) {
                if (((CutScheme) merged.get(i10)).repeatCount == 0) {
                    merged.remove(i10);
                }
            }
            // Sorting happens after merging, so the comparator sees each distinct scheme once.
            Collections.sort(merged, new BlankBianHaoComparator(4));
        }
        // The factor taken out earlier goes back into each scheme's repeat count, so with factor 3
        // a scheme repeated 2 times in the reduced plan reports 6.
        if (i > 1 && merged != null && !merged.isEmpty()) {
            for (CutScheme cutScheme4 : merged) {
                cutScheme4.repeatCount *= i;
            }
        }
        return merged == null ? new ArrayList() : merged;
    }

    /**
     * Kind 4 turns a failed sign-in through the generic provider flow into a failed Outcome on the
     * handler; any other kind handles a failed attempt with a saved credential.
     */
    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 4:
                Outcome authResult;
                SignInViewModel resultHandler = (GenericIdpHandler) this.first;
                GenericIdpLauncher genericIdpLauncher = (GenericIdpLauncher) this.second;
                resultHandler.getClass();
                if (exception instanceof CodedException) {
                    // When ErrorCodes does not know the exception's code, the ordinal stays at the
                    // default 37.
                    int i = 37;
                    try {
                        i = ErrorCodes.ordinalOf(((CodedException) exception).errorCode);
                    } catch (IllegalArgumentException unused) {
                    }
                    // A pending-credential error becomes an AccountCollisionException carrying the
                    // launcher's provider id plus the provider user id and credential taken from
                    // the exception.
                    if (exception instanceof PendingAuthCredential) {
                        PendingAuthCredential pendingAuthCredential = (PendingAuthCredential) exception;
                        authResult = Outcome.failure(new AccountCollisionException(genericIdpLauncher.getProviderId(), pendingAuthCredential.providerUserId, pendingAuthCredential.credential));
                    } else {
                        // Ordinal 36 is reported as a CancelledException in place of the original
                        // exception.
                        if (i == 36) {
                            exception = new CancelledException();
                        }
                        authResult = Outcome.failure(exception);
                    }
                } else {
                    authResult = Outcome.failure(exception);
                }
                resultHandler.setResult(authResult);
                return;

            default:
                SavedCredentialHandler credentialHandler = (SavedCredentialHandler) this.first;
                Credential credential = (Credential) this.second;
                credentialHandler.getClass();
                // a stored credential that no longer works is deleted
                if (exception instanceof InvalidUserException || exception instanceof InvalidCredentialsException) {
                    // The delete goes through a credentials client built for the handler's host,
                    // and its status is bridged into a TaskCompletionSource.
                    CredentialsClient client = ClientFactory.create(credentialHandler.host);
                    PendingResult<Status> pendingResult = AuthApi.AUTH_API_IMPL.delete(client.asGoogleApiClient(), credential);
                    CoroutineUtils utils = new CoroutineUtils();
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    pendingResult.addStatusListener(new TaskResultCallback(pendingResult, source, utils));
                    source.getTask();
                }
                // proceed runs right after the delete is issued, without waiting for its status,
                // and runs for every failure type, not only the two deleted ones.
                credentialHandler.proceed();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kinds 6, 7 and 8 pass the captured response and the new result data to the captured
        // handler's handleSuccess; any other kind ignores the result and signs in with the
        // captured credential.
        switch (this.kind) {
            case 6:
                ((SignInHandler) this.first).handleSuccess((SignInResponse) this.second, (SignInResultData) obj);
                return;

            case 7:
                ((ProviderLinkHandler) this.first).handleSuccess((SignInResponse) this.second, (SignInResultData) obj);
                return;

            case 8:
                ((IdpSignInHandler) this.first).handleSuccess((SignInResponse) this.second, (SignInResultData) obj);
                return;

            default:
                ProviderHandler signInHandler = (IdpSignInHandler) this.first;
                AuthCredential authCredential = (AuthCredential) this.second;
                SignInResultData signInResultData = (SignInResultData) obj;
                signInHandler.signInWithCredential(authCredential);
                return;
        }
    }

    /**
     * Work item for a Runner: verifies the captured phone credential through the verifier's api
     * and returns that call's result.
     */
    @Override
    public final Object compute() {
        CredentialVerifier credentialVerifier = (CredentialVerifier) this.first;
        PhoneCredential phoneCredential = (PhoneCredential) this.second;
        return credentialVerifier.api.verify(phoneCredential);
    }

    /**
     * Opens a popup anchored at the captured view with three options read from string resources; a
     * choice goes to a PatternChildClickListener bound to the activity.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PatternActivity2 patternActivity2 = (PatternActivity2) this.first;
        View view = (View) this.second;
        int i = PatternActivity2.DEFAULT_ID;
        patternActivity2.getClass();
        String[] strArr = new String[]{ResourceHelper.getString2(R.string.pattern_samll), ResourceHelper.getString2(R.string.pattern_big), ResourceHelper.getString2(R.string.pattern_nine)};
        OptionsDialog listPopup = new OptionsDialog<>(patternActivity2, strArr);
        listPopup.setListener(new PatternChildClickListener(patternActivity2));
        listPopup.show(view);
        return false;
    }

    /**
     * Kind comes first, then the two objects in the order the callback methods read them as first
     * and second.
     */
    public CallbackDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * getResult rethrows the earlier task's failure, so a failed task fails this step too; on
     * success the TaskSource is resolved with the captured PrefsUtil and the Lazy's current value
     * and wrapped in an already completed task.
     */
    @Override
    public final Object then(Task task) {
        return Tasks.forResult(((TaskSource) task.getResult()).resolve((PrefsUtil) this.second, ((Lazy) this.first).value));
    }
}
