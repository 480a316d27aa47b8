/*
 * Acts as one callback object for several unrelated callers: a dialog button that saves a custom
 * cut project, a cursor mapper that builds EventRecord objects, a work item that records and
 * dispatches an event, task listeners for sign-in and for call-credential metadata, a
 * provider-list listener that picks a sign-in route, and an activity-result hook that starts an
 * Excel save. Each interface method casts the three Object slots to the types it expects, so
 * whoever constructs the callback must fill them to match the method that will run; a mismatch
 * fails with ClassCastException. Only onComplete reads kind.
 */
package app.dimen;

import app.util.DensityUtils;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pritaria.jalnovia.global.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.firebase.ui.auth.FirebaseUiException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.auth.model2.AuthCredential;
import app.authflow.AuthFlow;
import app.callback.Runner;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.dispatch2.IncisionTaskHandler;
import app.eventstore.EventDatabase;
import app.eventstore.EventRecord;
import app.excel.ResourceHelper;
import app.excel.SaveExcelAction;
import app.headers.AgreementSpanListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import logging.Logger;
import encoding.PayloadEncoding;
import eventstore.EventStore;
import app.metrics.ContentOptimizer;
import app.metrics.EventContextValue;
import app.metrics.EventPayload;
import app.model.CutProject;
import app.pipeline.EventPipeline;
import eventStore.PrintDocumentHelper;
import result.Outcome;
import app.rpc.CallCredentials;
import app.rpc.Metadata;
import app.rpc.StatusConverter;
import app.signin.AuthCallbackHandler;
import authui.SignInResponse;
import app.text.CommonUtils;
import app.time.ApiKeyConfig;
import app.time.OutOfRangeException;
import app.user.NoSignedInUserException;

/**
 * Shared callback holding three captured values; {@link #kind} selects the branch taken in
 * {@link #onComplete(Task)}.
 */
public final class MultiActionCallback
        implements DialogButtonCallback, ActivityResultCallback, OnCompleteListener,
                   OnSuccessListener, EventStore.Mapper, Runner.Work {

    /**
     * Read only by onComplete, where 2 selects the sign-in branch and any other value the
     * credential branch; the other interface methods ignore it.
     */
    public final int kind;
    /**
     * The three slots hold captured values whose types are whatever the invoked method casts them
     * to, for example the host activity and two EditTexts for onButtonClick.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionCallback(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        DimenInputActivity host1 = (DimenInputActivity) first;
        EditText editText1 = (EditText) second;
        EditText editText2 = (EditText) third;
        String name = editText1.getText().toString().trim();
        // A blank or whitespace-only label shows a toast and returns true without dismissing the
        // dialog or saving anything.
        if (TextUtils.isEmpty(name)) {
            DensityUtils.showToast(R.string.input_custom_label);
            return true;
        }
        String synopsis = PrintDocumentHelper.getText(editText2);
        CutProject data = new CutProject();
        data.name = name;
        // The saved project carries whatever record id the host currently holds.
        data.id = host1.recordId;
        data.synopsis = synopsis;
        // The date pattern comes from a string resource; time and fileName each read the clock
        // separately, so they can differ by a millisecond.
        data.time = new SimpleDateFormat(ResourceHelper.getString2(R.string.date_regix))
                .format(new Date(System.currentTimeMillis()));
        // The file name is the epoch milliseconds as a decimal string, with no extension added
        // here.
        data.fileName = CommonUtils.newBuilder("").append(System.currentTimeMillis()).toString();
        data.patternList = host1.adapter.getData();
        // The dialog is dismissed before saveRecord runs, and false is returned once the save has
        // been handed off.
        dialog.dismiss();
        host1.saveRecord(data, true, true);
        return false;
    }

    @Override
    public final Object apply(Object input) {
        // As an EventStore.Mapper the input is a query cursor, db serves the follow-up payload
        // query, out collects the mapped records and target is attached to each one.
        EventDatabase db = (EventDatabase) first;
        List<EventRecord> out = (List<EventRecord>) second;
        EventContextValue target = (EventContextValue) third;
        Cursor cursor = (Cursor) input;
        PayloadEncoding defaultName = EventStore.storageCache;
        // Columns are read by position: 0 row id, 1 name, 2 and 3 start and end times, 4 payload
        // encoding name, 5 inline payload blob, 6 optional priority, 7 inline flag; the query
        // feeding this cursor must keep that order.
        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            ContentOptimizer.Builder builder = new ContentOptimizer.Builder();
            builder.metadata = new HashMap<>();
            builder.setName(cursor.getString(1));
            builder.startTime = cursor.getLong(2);
            builder.endTime = cursor.getLong(3);
            // In both branches a null encoding name in column 4 falls back to
            // EventStore.storageCache.
            if (inline) {
                String payloadEventId = cursor.getString(4);
                builder.addPayload(new EventPayload(payloadEventId == null
                        ? EventStore.storageCache : new PayloadEncoding(payloadEventId), cursor.getBlob(5)));
            } else {
                // payload bytes are stored in separate rows
                String payloadEventId = cursor.getString(4);
                // When the inline flag is zero, the bytes come from event_payloads rows matching
                // this row id in sequence_num order, and the handler's result is cast to byte[].
                builder.addPayload(new EventPayload(payloadEventId == null
                        ? EventStore.storageCache : new PayloadEncoding(payloadEventId),
                        (byte[]) EventStore.tryWithCursor(db.getDatabase().query("event_payloads", new String[]{"bytes"},
                                "event_id = ?", new String[]{String.valueOf(rowId)}, null, null,
                                "sequence_num"), new IncisionTaskHandler(12)::apply)));
            }
            // Priority is set only when column 6 is non-null; otherwise the builder's default
            // stays.
            if (!cursor.isNull(6)) {
                builder.priority = cursor.getInt(6);
            }
            ContentOptimizer opt = builder.build();
            // Records are appended in cursor order; the method returns null, so callers read the
            // results from the out list.
            out.add(new EventRecord(rowId, target, opt));
        }
        return null;
    }

    @Override
    public final Object compute() {
        EventPipeline pipeline = (EventPipeline) first;
        EventContextValue target = (EventContextValue) second;
        ContentOptimizer event = (ContentOptimizer) third;
        // The event is recorded before dispatch is asked to run for the same target.
        pipeline.recorder.record(target, event);
        pipeline.dispatcher.dispatch(target, 1);
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 2:
                AuthCallbackHandler handler = (AuthCallbackHandler) first;
                AuthCredential credential = (AuthCredential) third;
                Application app = handler.application;
                // The application is attached to ApiKeyConfig before the outcome is checked, so it
                // is attached on both the success and the failure path.
                ApiKeyConfig.attach(app);
                if (task.isSuccessful()) {
                    handler.completeSignIn(credential);
                } else {
                    // On failure the task's exception is wrapped in a failure Outcome; the
                    // credential is used only on success.
                    handler.failSignIn(Outcome.failure(task.getException()));
                }
                break;
            default:
                // In the default branch first is the auth-token task, third the AppCheck token
                // task and second the listener, which gets exactly one onSuccess or onFailure call
                // along each path below.
                Task task1 = (Task) first;
                CallCredentials.Listener listener = (CallCredentials.Listener) second;
                Task task2 = (Task) third;
                {
                    Metadata.Key authorizationKey = AgreementSpanListener.AUTHORIZATION;
                    Metadata metadata = new Metadata();
                    if (task1.isSuccessful()) {
                        String token = (String) task1.getResult();
                        Logger.log(1, "FirestoreCallCredentials", "Successfully fetched auth token.");
                        if (token != null) {
                            // A non-null token adds the header "Bearer " + token, so token abc
                            // becomes "Bearer abc"; a null token leaves the header out.
                            metadata.put(AgreementSpanListener.AUTHORIZATION, "Bearer " + token);
                        }
                    } else {
                        Exception e = task1.getException();
                        // An unavailable auth API or no signed-in user is not treated as an error,
                        // and the request continues without an authorization header.
                        if (e instanceof OutOfRangeException) {
                            Logger.log(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.");
                        } else if (e instanceof NoSignedInUserException) {
                            Logger.log(1, "FirestoreCallCredentials", "No user signed in, not using authentication.");
                        } else {
                            Logger.log(2, "FirestoreCallCredentials", "Failed to get auth token: %s.", e);
                            // Any other token failure reports the converted status and returns, so
                            // the AppCheck task is never examined.
                            listener.onFailure(StatusConverter.DEFAULT.fromException(e));
                            return;
                        }
                    }
                    if (task2.isSuccessful()) {
                        String appCheckToken = (String) task2.getResult();
                        // A null or empty AppCheck token adds no header but still counts as
                        // success.
                        if (appCheckToken != null && !appCheckToken.isEmpty()) {
                            Logger.log(1, "FirestoreCallCredentials", "Successfully fetched AppCheck token.");
                            metadata.put(AgreementSpanListener.APP_CHECK, appCheckToken);
                        }
                        listener.onSuccess(metadata);
                    } else {
                        Exception e = task2.getException();
                        // An unavailable AppCheck API still succeeds with the metadata built so
                        // far, which may be empty or hold only the authorization header.
                        if (e instanceof OutOfRangeException) {
                            Logger.log(1, "FirestoreCallCredentials", "Firebase AppCheck API not available.");
                            listener.onSuccess(metadata);
                        } else {
                            Logger.log(2, "FirestoreCallCredentials", "Failed to get AppCheck token: %s.", e);
                            listener.onFailure(StatusConverter.DEFAULT.fromException(e));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object providers) {
        AuthFlow flow = (AuthFlow) first;
        SignInResponse request = (SignInResponse) second;
        AuthCredential selectedCredential = (AuthCredential) third;
        List<?> methods = (List<?>) providers;
        // A list that contains the requested provider finishes sign-in with the selected
        // credential, even when other providers are listed too.
        if (methods.contains(request.providerId)) {
            flow.completeSignIn(selectedCredential);
        } else if (methods.isEmpty()) {
            // Reached only after the contains test fails, so an empty list leaves no provider to
            // offer instead.
            flow.failSignIn(Outcome.failure(new FirebaseUiException(3, "No supported providers.")));
        } else {
            // Otherwise the first listed provider is used: for the list [a, b] and requested
            // provider c, sign-in continues with a.
            flow.signInWithProvider(request, (String) methods.get(0));
        }
    }

    @Override
    public final void onActivityResult(Object uri) {
        AppCompatActivity saveHost = (AppCompatActivity) first;
        AppCompatActivity activity = (AppCompatActivity) second;
        Function1 saveCallback = (Function1) third;
        Uri contentUri = (Uri) uri;
        // The three captured slots must be non-null or Intrinsics.checkNotNull throws at once; the
        // uri itself is not checked here.
        Intrinsics.checkNotNull(saveHost, "$this_saveExcel");
        Intrinsics.checkNotNull(activity, "$activity");
        Intrinsics.checkNotNull(saveCallback, "$save");
        // The save runs as a coroutine in saveHost's lifecycle scope, so it is cancelled when that
        // owner is destroyed; activity and saveHost are passed to SaveExcelAction separately.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(saveHost), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveExcelAction(contentUri, activity, saveHost, saveCallback, null));
    }
}
