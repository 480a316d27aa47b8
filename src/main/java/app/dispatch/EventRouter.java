/*
 * A single callback object that implements many listener and callback interfaces, so one class can
 * stand in for many small handlers. Each instance is fixed at construction to a kind number and a
 * target object, and each interface method casts the target to the type its branch needs and acts
 * on it. In methods that switch on kind, any kind not listed falls to the default branch. Several
 * methods (onComplete, onItemClick, onMenuItemClick, supply, onRefresh, onItemChildClick, then)
 * ignore kind and always cast the target to one type. A target whose runtime type does not match
 * the branch taken fails with a ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import anonymous.AnonymousSignInHandler;
import authresult.SignInCredential;
import authresult.SignInResult;
import authui.AuthUiException;
import authui.SignInResponse;
import authuser.AccountUser;
import authuser.UserProfile;
import app.dialog2.BaseDialog;
import emaillink.EmailLinkSignInHandler;
import encoders.EncodeFailedException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ApiException;
import app.text.CommonUtils;
import guard.SectionGuard;
import app.jalnovia.home.HomeFragment;
import app.jalnovia.home.PatternItemClickListener;
import app.blank.view.BlankFragment;
import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonEncoderContext;
import jsonencoding.JsonEncoderFactory;
import logging.Logs;
import logpayload.LogBatch;
import logpayload.LogResponseParser;
import io.reactivex.functions.Function;
import provider.ProviderHandler;
import provider.SignInHandler;
import refresh.RefreshableListFragment;
import result.AccountInfo;
import result.Outcome;
import result.ResolutionRequiredException;
import share.ShareTask;
import signin.SignInViewModel;
import smartlock.CredentialSaveViewModel;
import supplier.LazySupplier;
import transport.UploadBackend;
import util.RefreshNotifier;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MediatorLiveData;
import com.google.firebase.functions.HttpsCallableResult;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.auth2.LoginActivity;
import app.chart.ChartRecord;
import app.dialog.OptionsDialog;
import app.dialog2.DialogButtonCallback;
import app.drawer.SettingCallback;
import app.drawer.SimpleOptimizeActivity;
import app.excel.BundleStore;
import app.excel.ResourceHelper;
import app.formula.FormulaResultFragment;
import app.glass.GlassBatchActivity;
import app.glass.GlassMainActivity;
import app.glass.JalnoviaResultFragment;
import app.jalnovia.MaterialFragment;
import app.jalnovia.cut.BlankCutFragment;
import app.material.CallbackHandler;
import app.model.CutProject;
import app.model.Material;
import app.model.PlanResult;
import app.model.ProductInfo;
import app.pattern.PatternActivity;
import app.permutation.PermutationActivity;
import app.print.ApplySettingsTask;
import app.print.LayoutInfo;
import app.print.PrintSetFragment;
import app.print.PrintSetViewModel;
import app.record.RecordFragment;
import app.settings.ComputeActivity;
import app.stubs.ArcStub17;
import app.stubs.ArcStub28;
import app.stubs.ArcStub29;
import app.util.DensityUtils;
import choose.ChooseActivity;
import store.AppPreferences;
import ui.splash.SplashActivity;

/**
 * Shared callback implementation: {@code kind} selects which behaviour runs for {@code target}.
 */
public final class EventRouter implements BundleStore.BundleWriter, Observer, DialogButtonCallback,
        Toolbar.OnMenuItemClickListener, RefreshNotifier.Listener, BaseQuickAdapter.OnItemClickListener, OnFailureListener,
        BaseQuickAdapter.OnItemChildClickListener, LazySupplier, OnSuccessListener, Function<Object, Object>, Continuation,
        OnCompleteListener, SectionGuard.Section {
    /**
     * Chooses the branch inside the switching methods. It is never changed after construction, so
     * one instance always behaves the same way.
     */
    public final int kind;
    /**
     * The object each callback acts on. Its runtime type must match the cast in whichever method
     * and branch the kind selects.
     */
    public final Object target;

    @Override
    public final void write(Bundle bundle) {
        switch (kind) {
            case 7:
                bundle.putString("item", ((BlankFragment) target).selectedTitle);
                return;
            case 8:
                {
                    MaterialFragment fragment = (MaterialFragment) target;
                    bundle.putParcelableArrayList("material", fragment.getMaterials());
                    return;
                }
            case 11:
                {
                    // The adapter's data is copied into a new ArrayList because putSerializable
                    // needs a Serializable value, and the declared List type alone does not
                    // guarantee that.
                    List<PlanResult> data = ((JalnoviaResultFragment) target).adapter.getData();
                    ArrayList<PlanResult> list = new ArrayList<>();
                    list.addAll(data);
                    bundle.putSerializable("optimize", list);
                    return;
                }
            // This branch handles every kind other than 7, 8 and 11, so target must be a
            // PermutationActivity.
            default:
                {
                    PermutationActivity fragment = (PermutationActivity) target;
                    // Both chart row lists are written. The key "material" is also used by kind 8,
                    // but here it holds a serializable list of chart records, not parcelables.
                    ArrayList<ChartRecord> materials = fragment.rawChart.getRowData();
                    ArrayList<ChartRecord> blanks = fragment.waitCutChart.getRowData();
                    bundle.putSerializable("material", materials);
                    bundle.putSerializable("blank", blanks);
                    return;
                }
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                {
                    PrintSetFragment owner = (PrintSetFragment) target;
                    LayoutInfo settings = (LayoutInfo) value;
                    // A null layout value starts no work at all.
                    if (settings != null) {
                        // Runs the apply task on the main dispatcher inside the fragment's
                        // lifecycle scope, so the work is tied to that fragment's lifecycle.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getMain(),
                                CoroutineStart.DEFAULT, new ApplySettingsTask(owner, settings, null));
                    }
                    return;
                }
            default:
                {
                    PrintSetViewModel viewModel = (PrintSetViewModel) target;
                    MediatorLiveData<LayoutInfo> settingsData = viewModel.layoutInfo;
                    // Missing values fall back to 0 for numbers and true for switches
                    Integer mode = viewModel.columnCount.getValue();
                    int modeValue = mode == null ? 0 : mode;
                    Boolean enabled = viewModel.isPortrait.getValue();
                    // Boolean.TRUE is unboxed here, so a switch whose value is unset reads as
                    // true, not false.
                    boolean enabledValue = enabled == null ? Boolean.TRUE : enabled;
                    Boolean visible = viewModel.showTotal.getValue();
                    boolean visibleValue = visible == null ? Boolean.TRUE : visible;
                    Integer width = viewModel.leftMargin.getValue();
                    int widthValue = width == null ? 0 : width;
                    Integer height = viewModel.topMargin.getValue();
                    int heightValue = height == null ? 0 : height;
                    Integer margin = viewModel.rightMargin.getValue();
                    int marginValue = margin == null ? 0 : margin;
                    Integer count = viewModel.bottomMargin.getValue();
                    // Example: if only columnCount holds 3 and every other field is unset, the
                    // result is LayoutInfo(3, true, true, 0, 0, 0, 0).
                    int countValue = count != null ? count : 0;
                    // A new LayoutInfo is built from all seven fields on every change. A
                    // change to any one field therefore carries the current values of the others.
                    settingsData.setValue(new LayoutInfo(modeValue, enabledValue, visibleValue, widthValue,
                            heightValue, marginValue, countValue));
                    return;
                }
        }
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View view) {
        switch (kind) {
            case 4:
                // A new listener is built for the home fragment on each click, and the button
                // event is handed to it.
                new PatternItemClickListener((HomeFragment) target).onButtonClick(dialog, view);
                return false;
            case 6:
                {
                    Fragment fragment = (BlankCutFragment) target;
                    fragment.getActivity().finish();
                    return false;
                }
            case 9:
                {
                    Fragment fragment = (FormulaResultFragment) target;
                    fragment.getActivity().finish();
                    return false;
                }
            case 10:
                // Saving and leaving the screen are done by the activity's static helper, not by
                // the dialog.
                GlassBatchActivity.saveAndExit((GlassBatchActivity) target);
                return false;
            case 12:
                // The owning activity is taken from the settings callback and exported with the
                // flag set to false.
                SimpleOptimizeActivity.exportResult(((SettingCallback) target).activity, false);
                return false;
            case 18:
                {
                    SplashActivity fragment = (SplashActivity) target;
                    // The user type is assigned before navigateNext so that it routes by it.
                    fragment.userType = "a";
                    fragment.navigateNext();
                    return false;
                }
            case 19:
                {
                    Context context = (Context) target;
                    // Opens the ArcStub29 screen from the target context.
                    context.startActivity(new Intent(context, ArcStub29.class));
                    return false;
                }
            default:
                {
                    Function1 listener = (Function1) target;
                    // In the default branch the target is a one-argument function, and it is
                    // called with false.
                    listener.invoke(Boolean.FALSE);
                    return false;
                }
        }
    }

    @Override
    public final Object apply(Object input) {
        // Any throwable from the body is rethrown unchanged through sneakyThrow, so checked
        // exceptions such as those from openConnection pass out without being declared.
        try {
            switch (kind) {
                case 17:
                    {
                        ShareTask task = (ShareTask) target;
                        return Uri.fromFile(task.outputFile);
                    }
                default:
                    {
                        UploadBackend backend = (UploadBackend) target;
                        UploadBackend.HttpRequest request = (UploadBackend.HttpRequest) input;
                        URL url = request.url;
                        String tag = Logs.getTag("CctTransportBackend");
                        // Level 4 is Log.INFO, so the request URL is logged only when info logging
                        // is enabled for the tag.
                        if (Log.isLoggable(tag, 4)) {
                            Log.i(tag, String.format("Making request to: %s", url));
                        }
                        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                        // The connect timeout is fixed at 30 seconds. The read timeout comes from
                        // the backend.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.readTimeout);
                        connection.setDoOutput(true);
                        // Redirects are not followed automatically. A 301, 302 or 307 is instead
                        // returned below with its Location URL so the caller can decide what to
                        // do.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                        // These headers match the streams below: the request body is
                        // gzip-compressed JSON, and a gzip-encoded reply is accepted.
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.apiKey;
                        // The API key header is sent only when the request carries a key.
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // Resources close in reverse order, so the gzip stream closes first, which
                        // writes the gzip trailer before the connection's output stream is closed.
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStream stream = new GZIPOutputStream(outputStream)) {
                            JsonEncoderFactory encoderFactory = backend.encoder;
                            LogBatch body = request.body;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            JsonEncoderConfig config = encoderFactory.config;
                            // A fresh encoding context is built for each request from the
                            // factory's encoders and null-handling setting, and it writes through
                            // the buffered writer.
                            JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders,
                                    config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                            context.add(body);
                            context.close();
                            // Flushing pushes any characters still held by the writers down into
                            // the gzip stream before the resources close.
                            context.jsonWriter.flush();
                        } catch (ConnectException | UnknownHostException e) {
                            Logs.error("CctTransportBackend",
                                    "Couldn't open connection, returning with 500", e);
                            return new UploadBackend.HttpResponse(500, null, 0L);
                        } catch (EncodeFailedException | IOException e) {
                            Logs.error("CctTransportBackend",
                                    "Couldn't encode request, returning with 400", e);
                            return new UploadBackend.HttpResponse(400, null, 0L);
                        }
                        int responseCode = connection.getResponseCode();
                        String statusTag = Logs.getTag("CctTransportBackend");
                        if (Log.isLoggable(statusTag, 4)) {
                            Log.i(statusTag, String.format("Status Code: %d", responseCode));
                        }
                        Logs.debug(connection.getHeaderField("Content-Type"),
                                "CctTransportBackend", "Content-Type: %s");
                        Logs.debug(connection.getHeaderField("Content-Encoding"),
                                "CctTransportBackend", "Content-Encoding: %s");
                        // Example traces: 307 skips this block and returns the Location URL; 404
                        // returns (404, null, 0); 200 parses the body for the next-request wait.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new UploadBackend.HttpResponse(responseCode, null, 0L);
                            }
                            try (InputStream inputStream = connection.getInputStream();
                                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                         ? new GZIPInputStream(inputStream) : inputStream) {
                                long nextRequestMillis = LogResponseParser.parse(
                                        new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                                return new UploadBackend.HttpResponse(responseCode, null, nextRequestMillis);
                            }
                        }
                        String location = connection.getHeaderField("Location");
                        // The redirect target is taken from the Location header, and the wait is
                        // zero.
                        return new UploadBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onComplete(Task task) {
        CredentialSaveViewModel viewModel = (CredentialSaveViewModel) target;
        Outcome outcome;
        if (task.isSuccessful()) {
            outcome = Outcome.success(viewModel.response);
        } else {
            AuthUiException error;
            if (task.getException() instanceof ResolvableApiException) {
                ApiException exception = (ResolvableApiException) task.getException();
                error = new ResolutionRequiredException(100, exception.getStatus().getResolution());
            } else {
                Log.w("SmartLockViewModel",
                        CommonUtils.newBuilder("Non-resolvable exception: ").append(task.getException()).toString());
                error = new AuthUiException(0, "Error when saving credential.", task.getException());
            }
            outcome = Outcome.failure(error);
        }
        viewModel.setResult(outcome);
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 14:
                {
                    LoginActivity fragment = (LoginActivity) target;
                    fragment.handleLoginError(e.getMessage(), true);
                    return;
                }
            default:
                ((SignInViewModel) target).setResult(Outcome.failure(e));
                return;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Fragment fragment = (RecordFragment) target;
        // A null entry at the tapped position shows an error toast instead of opening anything.
        CutProject record = (CutProject) adapter.getData().get(position);
        if (record == null) {
            DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.record_error);
        } else if ("vsa".equals(record.source)) {
            // This call and the next differ only in the sheet flag passed to GlassMainActivity.launch.
            GlassMainActivity.launch(fragment.getActivity(), record, true);
        } else if ("nfu".equals(record.source)) {
            GlassMainActivity.launch(fragment.getActivity(), record, false);
        } else if ("gtsas".equals(record.source)) {
            Activity activity = fragment.getActivity();
            Intent intent = new Intent(activity, ArcStub28.class);
            // The record is passed under the extra key "dfv" here, and under "b" in the ArcStub17
            // branch below.
            intent.putExtra("dfv", record);
            activity.startActivity(intent);
        } else {
            List<ProductInfo> patternList = record.patternList;
            FragmentActivity activity = fragment.getActivity();
            // Only a null list opens the editor. An empty but non-null list still opens the
            // dimension screen, which edits the record's patterns.
            if (patternList == null) {
                ComputeActivity.start(activity, record);
            } else {
                Intent intent = new Intent(activity, ArcStub17.class);
                intent.putExtra("b", record);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ChooseActivity activity = (ChooseActivity) target;
        ArrayList<Material> list = new ArrayList<>();
        List<Material> data = activity.adapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (activity.adapter.checkedStates.get(i)) {
                    list.add(data.get(i));
                }
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("a", list);
        activity.setResult(10022, intent);
        activity.finish();
        return false;
    }

    @Override
    public final void onSuccess(Object value) {
        switch (kind) {
            case 21:
                {
                    HttpsCallableResult info = (HttpsCallableResult) value;
                    // String.valueOf turns a null result into the text "null", so null data still
                    // saves a value.
                    AppPreferences.saveBillingValue(String.valueOf(info.getData()));
                    return;
                }
            case 22:
                {
                    ProviderHandler handler = (AnonymousSignInHandler) target;
                    SignInResult signInResult = (SignInResult) value;
                    boolean newUser = signInResult.getAdditionalInfo().isNewUser;
                    // The anonymous account carries no email, name or photo. Only the new-user
                    // flag from the result's extra info is copied into the response.
                    AccountInfo account = new AccountInfo("anonymous", null, null, null, null);
                    SignInResponse.Builder builder = new SignInResponse.Builder(account);
                    builder.newUser = newUser;
                    handler.setResult(Outcome.success(builder.build()));
                    return;
                }
            default:
                {
                    SignInHandler handler = (EmailLinkSignInHandler) target;
                    SignInResult signInResult = (SignInResult) value;
                    AccountUser user = signInResult.getUser();
                    UserProfile profile = user.profile;
                    String email = profile.email;
                    String displayName = profile.displayName;
                    Uri photoUri = user.getPhotoUri();
                    // The email-link account takes its email and display name from the user
                    // profile and its photo from the user. The handler also receives the raw
                    // sign-in result.
                    AccountInfo account = new AccountInfo("emailLink", email, null, displayName, photoUri);
                    handler.handleSuccess(new SignInResponse.Builder(account).build(), signInResult);
                    return;
                }
        }
    }

    /**
     * The arguments come in the order target then kind, the reverse of the field order.
     */
    public EventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object supply() {
        return ((upload.UploadStore) target).collect();
    }

    @Override
    public final void onRefresh() {
        RefreshableListFragment fragment = (RefreshableListFragment) target;
        fragment.reload();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PatternActivity fragment = (PatternActivity) target;
        if (view.getId() == com.pritaria.jalnovia.global.R.id.update) {
            String[] items = {ResourceHelper.getString2(com.pritaria.jalnovia.global.R.string.copy)};
            OptionsDialog popup = new OptionsDialog<>(fragment, items);
            popup.setListener(new CallbackHandler(position, 2, fragment));
            popup.show(view);
        }
    }

    @Override
    public final Object then(Task task) {
        SignInCredential credential = (SignInCredential) target;
        return task.isSuccessful() ? ((SignInResult) task.getResult()).getUser().linkWithCredential(credential) : task;
    }

    // Rethrows checked exceptions from apply without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable is thrown as is. The method
        // never returns normally, and its RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
