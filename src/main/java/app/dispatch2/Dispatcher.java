/*
 * Routes many unrelated callback interfaces through one final class. Each instance carries an
 * opcode and two untyped arguments, all fixed at construction. Each callback method either
 * switches on the opcode or ignores it, then casts arg1 and arg2 to the types its branch expects
 * and passes work to them. The creator must pair each opcode with arguments of matching types, or
 * the first callback fails with a ClassCastException. The callbacks cover event upload, dialog and
 * menu actions, local cache garbage collection, write-batch acknowledgement, billing, and sign-in
 * task results.
 */
package app.dispatch2;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.BillingClientHelper;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import api.client.ResultConverterAdapter;
import api.client.TaskResultCallback;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.auth.api.credentials.CredentialsClient;

import app.auth.model2.AuthCredential;
import app.auth.model2.SignInResultData;

import app.auth3.AuthApi;

import app.base2.AuthCompleteListener;
import app.base2.AuthFlowHandler;
import app.base2.LinkContinuation;

import app.dialog.OptionsDialog;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;

import app.metrics.MetricsSnapshot;

import app.formula.FormulaDialogFragment;
import app.model.CutProject;

import app.state.AuthConfig;
import app.state.StateCode;

import app.text.CommonUtils;

import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;

import auth.credentials.ResultHolder;

import signin.SignInViewModel;

import authtask.AuthTaskHandler;

import authui.FlowParams;
import authui.IntentRequired;
import authui.SignInResponse;


import bytes.ByteData;

import app.util2.ClientFactory;

import collection.SortedMapView;


import download.Downloader;

import enums.EnumValues;

import errors.ErrorCodes;

import events.EventBus;

import firebase.auth.internal.AuthCache;
import firebase.auth.internal.DefaultFirebaseUser;
import firebase.auth.internal.IntegrityCompleteListener;
import firebase.auth.internal.ProviderUserInfo;

import function.Dispatchable;
import io.reactivex.functions.Function;

import intents.IntentFactory;

import kampkit.KaMPKit;

import listeners.FailureListener;

import livedata.SingleEvent;

import local.DocumentStore;
import local.LocalDocuments;
import local.LruCollector;
import local.SequenceVisitor;
import local.TargetData;

import logging.Logger;

import model.DocumentKey;
import model.MutationResult;
import model.VersionInfo;

import mutation.WriteBatch;
import mutation.WriteMutation;
import mutation.WriteResult;

import com.google.android.gms.common.internal.Preconditions;

import app.pattern.PatternActivity;
import app.pattern.PatternItemClickListener;

import providers.ProviderInitializer;
import providers.ProviderUtils;

import query.MutationFilter;

import result.AccountInfo;
import result.Outcome;

import settings.Editor;

import signin.EmailFlow;
import signin.SignInFlow;

import startwrite.ALC;

import tasklog.FailureLogger;

import textutil.BuilderUtils;

import tokens.TokenRequestHandler;

import upload.EventUploader;

import values.ValueListener;
import values.ValueSource;

/**
 * Shared callback implementation; {@link #opcode} selects which action runs.
 */
public final class Dispatcher implements ALC, Observer, KaMPKit.KaMPKitView, Toolbar.OnMenuItemClickListener,
        DialogButtonCallback, OnCompleteListener, OnSuccessListener, Continuation, Downloader.ASGDownloadCallback,
        ValueListener.Callback, Function<Object, Object>, Dispatchable, FormulaDialogFragment.FormulaOwner {
    /**
     * Chooses the branch in execute, apply, get, onComplete and onSuccess; any value a switch does
     * not list falls into its default branch, and the methods without a switch ignore it.
     */
    public final int opcode;

    /**
     * First operand, usually the object the action runs on; its type depends on the method and
     * opcode, and every use casts it unchecked.
     */
    public final Object arg1;

    /**
     * Second operand, usually the data for the action; as with arg1, its type is set by the method
     * and opcode in use.
     */
    public final Object arg2;

    /**
     * Stores the three values without checking them, so a wrong pairing of opcode and arguments
     * only shows up when a callback runs.
     */
    public Dispatcher(int opcode,  Object arg1,  Object arg2) {
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Opcode 15 returns the events loaded for the snapshot, 16 records the given events and
     * returns null, and every other opcode reports dropped events from a count map.
     */
    @Override
    public final Object execute() {
        switch (opcode) {
            case 15: {
                EventUploader uploader = (EventUploader) arg1;
                MetricsSnapshot snapshot = (MetricsSnapshot) arg2;
                return uploader.eventStore.loadEvents(snapshot);
            }
            case 16: {
                EventUploader uploader = (EventUploader) arg1;
                Iterable events = (Iterable) arg2;
                uploader.eventStore.recordEvents(events);
                return null;
            }
            default: {
                EventUploader uploader = (EventUploader) arg1;
                Map counts = (Map) arg2;
                // Each entry maps a String key to an Integer count; for example {"x" -> 3} records
                // 3 dropped events under "x", and an empty map records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    uploader.metrics.recordDropped(((Integer) entry.getValue()).intValue(),
                            ErrorCodes.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Deletes the file and then writes the project record to the same path with the flag set to
     * true; the result of delete is not checked, so the write runs either way.
     */
    @Override
    public final boolean onButtonClick(BaseDialog plugin, View view) {
        File file = (File) arg1;
        CutProject project = (CutProject) arg2;
        file.delete();
        RecordStorage.writeRecord(project, file, true);
        return false;
    }

    /**
     * Any opcode other than 0 acts as a predicate over a document and returns a boxed Boolean.
     */
    @Override
    public final Object apply(Object value) {
        switch (opcode) {
            case 0: {
                Editor editor = (Editor) value;
                editor.set(null);
                // this path always ends in a NullPointerException
                throw null;
            }
            default: {
                MutationFilter filter = (MutationFilter) arg1;
                Set keys = (Set) arg2;
                MutationResult document = (MutationResult) value;
                // A document passes if the filter accepts it or its key is in the set, so listed
                // keys are kept even when the filter rejects them.
                return filter.matches(document) || keys.contains(document.key);
            }
        }
    }

    /**
     * Opcode 19 runs one LRU garbage-collection pass over the store; any other opcode applies a
     * write-batch acknowledgement and returns the affected local documents.
     */
    @Override
    public final Object get() {
        switch (opcode) {
            case 19: {
                DocumentStore store = (DocumentStore) arg1;
                LruCollector collector = (LruCollector) arg2;
                SparseArray<TargetData> activeTargets = store.activeTargets;
                // Stays -1 when no sequence numbers are chosen, and that -1 is then passed to both
                // removal calls.
                long upperBound = -1L;
                // A threshold of -1 turns collection off completely, whatever the cache size.
                if (collector.params.thresholdBytes == -1L) {
                    Logger.log(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
                } else {
                    long cacheSize = collector.delegate.byteSize();
                    if (cacheSize >= collector.params.thresholdBytes) {
                        long startTs = System.currentTimeMillis();
                        // collect 10 percent of the sequence numbers, at most 1000
                        int sequenceNumbers = (int) (10 / 100.0F * collector.delegate.sequenceNumberCount());
                        if (sequenceNumbers > 1000) {
                            StringBuilder message = CommonUtils.newBuilder(
                                    "Capping sequence numbers to collect down to the maximum of ");
                            Logger.log(1, "LruGarbageCollector",
                                    message.append(1000).append(" from ").append(sequenceNumbers).toString());
                            sequenceNumbers = 1000;
                        }
                        long countedTs = System.currentTimeMillis();
                        // With a nonzero count, both visitors feed every target and every orphaned
                        // sequence number into the bounded buffer, and the value at the head of
                        // its queue becomes the upper bound for removal.
                        if (sequenceNumbers != 0) {
                            LruCollector.SequenceBuffer buffer = new LruCollector.SequenceBuffer(sequenceNumbers);
                            collector.delegate.forEachTarget(new SequenceVisitor(buffer, 0));
                            collector.delegate.forEachOrphanedSequenceNumber(new SequenceVisitor(buffer, 0));
                            upperBound = buffer.queue.peek().longValue();
                        }
                        // A timestamp is taken between phases so that the report can give each
                        // phase's own duration, such as countedTs - startTs for counting.
                        long collectedTs = System.currentTimeMillis();
                        // Targets go first and orphaned documents second, both with the same upper
                        // bound; active targets from the store are passed so the delegate gets
                        // them along with the bound.
                        int targetsRemoved = collector.delegate.removeTargets(upperBound, activeTargets);
                        long targetsTs = System.currentTimeMillis();
                        int documentsRemoved = collector.delegate.removeOrphanedDocuments(upperBound);
                        long endTs = System.currentTimeMillis();
                        StringBuilder report = CommonUtils.newBuilder(BuilderUtils.concat("LRU Garbage Collection:\n",
                                "\tCounted targets in ").append(countedTs - startTs).append("ms\n").toString());
                        // Locale.ROOT keeps the report's number formatting the same on every
                        // device locale.
                        Locale locale = Locale.ROOT;
                        report = CommonUtils.newBuilder(report.append(String.format(locale,
                                "\tDetermined least recently used %d sequence numbers in %dms\n",
                                Integer.valueOf(sequenceNumbers), Long.valueOf(collectedTs - countedTs))).toString());
                        report = CommonUtils.newBuilder(report.append(String.format(locale,
                                "\tRemoved %d targets in %dms\n", Integer.valueOf(targetsRemoved),
                                Long.valueOf(targetsTs - collectedTs))).toString());
                        report = CommonUtils.newBuilder(report.append(String.format(locale,
                                "\tRemoved %d documents in %dms\n", Integer.valueOf(documentsRemoved),
                                Long.valueOf(endTs - targetsTs))).toString());
                        Logger.log(1, "LruGarbageCollector", report.append(String.format(locale,
                                "Total Duration: %dms", Long.valueOf(endTs - startTs))).toString());
                        // The Result is built without the removal counts, so callers get the same
                        // kind of object whether collection ran or was skipped; the counts reach
                        // only the log.
                        return new LruCollector.Result();
                    }
                    // Reached when the cache is smaller than the threshold, for example a size of
                    // 500 bytes against a threshold of 1000.
                    Logger.log(1, "LruGarbageCollector",
                            "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold "
                            + collector.params.thresholdBytes);
                }
                return new LruCollector.Result();
            }
            // Acknowledges the batch with the stream token, applies write results to older remote
            // documents, removes the batch and its overlays, recomputes overlays for transformed
            // keys and returns the local view of the batch's keys.
            default: {
                DocumentStore store = (DocumentStore) arg1;
                IntegrityCompleteListener batchResult = (IntegrityCompleteListener) arg2;
                // The listener holds the batch result in its fields, in constructor order: batch
                // (helper), commit version (taskSource), mutation results (auth), stream token
                // (recaptchaClient) and document versions (activity).
                WriteBatch batch = (WriteBatch) batchResult.helper;
                store.mutationQueue.acknowledge(batch, (ByteData) batchResult.recaptchaClient);
                WriteBatch ackedBatch = (WriteBatch) batchResult.helper;
                for (DocumentKey key : (HashSet<DocumentKey>) ackedBatch.keys()) {
                    MutationResult document = store.remoteDocuments.get(key);
                    VersionInfo ackVersion = (VersionInfo) ((SortedMapView) batchResult.activity).get(key);
                    // Every key in the batch must have an acknowledged version; a missing one
                    // throws IllegalStateException and stops the rest of the loop.
                    Preconditions.checkState(ackVersion != null, "docVersions should contain every doc in the write.");
                    // Results are applied only when the stored version is older than the
                    // acknowledged one; a document at or past that version is left as it is.
                    if (document.version.compareTo(ackVersion) < 0) {
                        int size = ackedBatch.mutations.size();
                        List results = (List) batchResult.auth;
                        // Mutations and results are paired by index, so their counts must be equal
                        // before any are applied.
                        Preconditions.checkState(results.size() == size,
                                "Mismatch between mutations length (%d) and results length (%d)", size, results.size());
                        // Every mutation in the batch that targets this document is applied in
                        // batch order, so several writes to one key are all replayed.
                        for (int i = 0; i < size; i++) {
                            WriteMutation mutation = ackedBatch.mutations.get(i);
                            if (mutation.key.equals(document.key)) {
                                mutation.applyToRemote(document, (WriteResult) results.get(i));
                            }
                        }
                        // The document is saved back with the batch's commit version only when its
                        // state is not the value 1.
                        if (!EnumValues.same(document.state, 1)) {
                            store.remoteDocuments.add(document, (VersionInfo) batchResult.taskSource);
                        }
                    }
                }
                // The batch leaves the queue only after all of its documents are handled; the
                // consistency check and overlay removal for its batch id come after that.
                store.mutationQueue.remove(ackedBatch);
                store.mutationQueue.checkConsistency();
                store.overlays.removeForBatch(((WriteBatch) batchResult.helper).batchId);
                LocalDocuments localDocuments = store.localDocuments;
                // keys whose write results carry transform results
                HashSet transformedKeys = new HashSet<>();
                // Result i belongs to mutation i; only keys whose result has transform results get
                // their overlays recomputed from the remote documents.
                for (int i = 0; i < ((List) batchResult.auth).size(); i++) {
                    if (!((WriteResult) ((List) batchResult.auth).get(i)).transformResults.isEmpty()) {
                        transformedKeys.add(((WriteBatch) batchResult.helper).mutations.get(i).key);
                    }
                }
                localDocuments.recalculateOverlays(localDocuments.remoteDocuments.getAll(transformedKeys));
                // Uses the batch read before acknowledgement, which is the same helper field, to
                // return the local documents for all keys in the write.
                return store.localDocuments.getDocuments(batch.keys());
            }
        }
    }

    /**
     * Opcode 5 finishes a purchase, 8, 10 and 11 turn the task into an Outcome for a sign-in flow,
     * and any other opcode hands the sign-in result to an AuthTaskHandler.
     */
    @Override
    public final void onComplete(Task task) {
        switch (opcode) {
            case 5: {
                BillingClientHelper helper = (BillingClientHelper) arg1;
                Purchase purchase = (Purchase) arg2;
                // Runs whether or not the task succeeded; the callback fires first and the
                // purchase token then leaves the processed set.
                helper.resultCallback.invoke();
                helper.processedTokens.remove(purchase.getPurchaseToken());
                return;
            }
            case 8: {
                // The variable is declared as SignInViewModel, but the cast requires arg1 to be a
                // TokenRequestHandler.
                SignInViewModel sink = (TokenRequestHandler) arg1;
                String email = (String) arg2;
                Outcome resource;
                if (task.isSuccessful()) {
                    // The task's string result goes into the first AccountInfo field, with the email
                    // second.
                    String result = (String) task.getResult();
                    resource = Outcome.success(new AccountInfo(result, email, null, null, null));
                } else {
                    resource = Outcome.failure(task.getException());
                }
                sink.setResult(resource);
                return;
            }
            case 10: {
                SignInViewModel sink = (SignInFlow) arg1;
                String link = (String) arg2;
                // Always posts a failure: a successful task with a non-empty link gives
                // StateCode(10), a successful task with an empty or null link gives 9, and a
                // failed task gives 7.
                sink.setResult(Outcome.failure(task.isSuccessful()
                        ? !TextUtils.isEmpty(link) ? new StateCode(10) : new StateCode(9)
                        : new StateCode(7)));
                return;
            }
            case 11: {
                SignInViewModel sink = (EmailFlow) arg1;
                String email = (String) arg2;
                // On success the Outcome carries the email from arg2, not the task result.
                sink.setResult(task.isSuccessful() ? Outcome.success(email) : Outcome.failure(task.getException()));
                return;
            }
            default: {
                // A successful task goes to handleSuccess with the response from arg2; a failed
                // task posts its exception as a failure.
                AuthTaskHandler handler = (AuthTaskHandler) arg1;
                SignInResponse response = (SignInResponse) arg2;
                if (task.isSuccessful()) {
                    handler.handleSuccess(response, (SignInResultData) task.getResult());
                } else {
                    handler.setResult(Outcome.failure(task.getException()));
                }
                return;
            }
        }
    }

    /**
     * Case 6 ignores the success value and only uses the activity and its saved state.
     */
    @Override
    public final void onSuccess(Object value) {
        switch (opcode) {
            case 6: {
                KickoffActivity activity = (KickoffActivity) arg1;
                Bundle savedState = (Bundle) arg2;
                // Starts the flow only on first creation; when saved state exists, nothing is
                // done.
                if (savedState == null) {
                    AuthFlowHandler handler = activity.kickstarter;
                    FlowParams params = (FlowParams) handler.flowParams;
                    if (!TextUtils.isEmpty(params.emailLink)) {
                        Intent intent = IntentFactory.createIntent(handler.application, EmailLinkCatcherActivity.class,
                                handler.flowParams);
                        // Asks for the email-link catcher screen to be started with request code
                        // 106 by posting an IntentRequired failure.
                        handler.setResult(Outcome.failure(new IntentRequired(intent, 106)));
                    } else {
                        AuthCache cache = handler.authUi.store.cache;
                        // a cached sign-in task is only reused within one hour
                        Task task = System.currentTimeMillis() - cache.lastUpdated < 3600000L ? cache.configTask : null;
                        if (task != null) {
                            task.addOnSuccessListener(new AuthCompleteListener(handler))
                                    .addOnFailureListener(new FailureListener(handler, 22));
                        } else {
                            AuthConfig.ProviderState passwordProvider = ProviderUtils.findProvider("password",
                                    params.providers);
                            boolean hasPassword = passwordProvider != null;
                            ArrayList accountTypes = new ArrayList<>();
                            // Only providers with the id google.com add an account type; other
                            // providers count only through the password check above.
                            for (AuthConfig.ProviderState provider : params.providers) {
                                String providerId = provider.providerId;
                                if (providerId.equals("google.com")) {
                                    accountTypes.add(ProviderUtils.accountTypeFor(providerId));
                                }
                            }
                            // Credential lookup needs a password provider or at least one
                            // google.com provider; otherwise, or when credentials are turned off,
                            // method choice starts directly.
                            boolean supported = hasPassword || accountTypes.size() > 0;
                            if (params.credentialsEnabled && supported) {
                                // Loading is posted before the request, so observers see it while
                                // the request is pending.
                                handler.setResult(Outcome.loading());
                                CredentialsClient client = ClientFactory.create(handler.application);
                                String[] types = (String[]) accountTypes.toArray(new String[accountTypes.size()]);
                                if (types == null) {
                                    types = new String[0];
                                }
                                if (!hasPassword && types.length == 0) {
                                    throw new IllegalStateException("At least one authentication method must be specified");
                                }
                                CredentialRequest request = new CredentialRequest.Builder()
                                        .setPasswordLoginSupported(hasPassword).setAccountTypes(types).build();
                                PendingResult<CredentialRequestResult> pending = AuthApi.AUTH_API_IMPL.request(
                                        client.asGoogleApiClient(), request);
                                ResultHolder holder = new ResultHolder();
                                ResultConverterAdapter adapter = new ResultConverterAdapter(holder);
                                // The pending result is bridged into a Task: the status listener
                                // completes the source through the adapter and holder, and the
                                // task's completion goes to AuthCompleteListener.
                                TaskCompletionSource source = new TaskCompletionSource<>();
                                pending.addStatusListener(new TaskResultCallback(pending, source, adapter));
                                source.getTask().addOnCompleteListener(new AuthCompleteListener(handler));
                            } else {
                                handler.startMethodChoice();
                            }
                        }
                    }
                }
                return;
            }
            case 7:
                ((AuthFlowHandler) arg1).handleSuccess((SignInResponse) arg2, (SignInResultData) value);
                return;
            case 9: {
                SignInFlow flow = (SignInFlow) arg1;
                SignInResultData result = (SignInResultData) value;
                Application application = flow.application;
                // Initialization runs before the user's details are read.
                ProviderInitializer.init(application);
                DefaultFirebaseUser user = result.getUser();
                ProviderUserInfo info = user.firebaseUserInfo;
                String email = info.email;
                String displayName = info.displayName;
                Uri photoUrl = user.getPhotoUrl();
                // The provider is fixed as "emailLink"; the third field is null and the photo
                // comes from the user rather than from the user info.
                AccountInfo userInfo = new AccountInfo("emailLink", email, null, displayName, photoUrl);
                flow.handleSuccess(new SignInResponse.Builder(userInfo).build(), result);
                return;
            }
            default:
                ((EventBus) arg1).handleSuccess((SignInResponse) arg2, (SignInResultData) value);
                return;
        }
    }

    @Override
    public final void onValue(ValueSource source) {
        // Passes each value to both callbacks, first then second; an exception thrown by the first
        // stops the second from running.
        ValueListener.Callback first = (ValueListener.Callback) arg1;
        ValueListener.Callback second = (ValueListener.Callback) arg2;
        first.onValue(source);
        second.onValue(source);
    }

    @Override
    public final void onChanged(Object value) {
        MutableLiveData liveData = (SingleEvent) arg1;
        Observer observer = (Observer) arg2;
        // forward a non-null value once, then clear it
        if (value != null) {
            observer.onChanged(value);
            // postValue is asynchronous, so the clearing null arrives after this call; if that
            // null reaches this observer, the null check above skips it, so each value is
            // forwarded once.
            liveData.postValue(null);
        }
    }

    /**
     * Ignores the clicked item and shows a three-option pattern menu anchored at the view; the
     * PatternItemClickListener handles the choice.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PatternActivity screen = (PatternActivity) arg1;
        View view = (View) arg2;
        String[] patterns = {ResourceHelper.getString2(R.string.pattern_samll), ResourceHelper.getString2(R.string.pattern_big),
                ResourceHelper.getString2(R.string.pattern_nine)};
        OptionsDialog builder = new OptionsDialog<>(screen, patterns);
        builder.setListener(new PatternItemClickListener(screen));
        builder.show(view);
        // Returns false whatever the menu shows.
        return false;
    }

    @Override
    public final Object then(Task task) throws Exception {
        AuthCredential credential = (AuthCredential) arg1;
        SignInResponse response = (SignInResponse) arg2;
        // getResult with Exception.class rethrows the previous task's failure, so a failed sign-in
        // ends this continuation too.
        SignInResultData result = (SignInResultData) ((Task<?>) task).getResult(Exception.class);
        // With no credential, the sign-in result passes on as a completed task; with one, the user
        // is linked to it, LinkContinuation builds the next task from the response, and any
        // failure is logged under the given tag.
        return credential == null ? Tasks.forResult(result)
                : result.getUser().linkWithCredential(credential).continueWithTask(new LinkContinuation(response))
                .addOnFailureListener(new FailureLogger("WBPasswordHandler", "linkWithCredential+merge failed."));
    }
}
