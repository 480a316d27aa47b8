/*
 * Bundles many unrelated callback interfaces into one class, where the constructor's kind picks
 * the branch taken in create, apply, getInstallerPackageName2 and onButtonClick, while the other
 * callbacks ignore it. Because kind is final, each instance serves one fixed role. The largest
 * branch, apply with kind 5, resolves blank lengths, counts and widths for every pattern of a cut
 * project through a formula evaluator. Kinds 15 and 17 work as a pair: 15 runs a query and hands
 * the cursor to a new kind-17 instance, which turns each row into an event context.
 */
package app.dispatch2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import registry.PlatformValues;
import com.google.firebase.components.ComponentRegistrar;
import registry.FirebaseExecutorLazies;
import com.google.firebase.database.DatabaseRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import app.model.Blank;
import app.model.CutProject;
import app.model.ProductInfo;

import app.excel.AppUtils;
import app.excel.BackupUtil;
import app.excel.FormulaUtils;

import app.metrics.EventContext;
import app.metrics.EventContextValue;

import com.google.android.gms.common.internal.Preconditions;

import appcheck.internal.PrintRecord;
import appcheck.internal.StringPair;

import appcheck.util.JsonUtils;

import app.dimen.DimenInputActivity;
import choose.ChooseActivity;
import app.formula.FormulaActivity;
import app.auth2.LoginActivity;
import app.ui.account.MeFragment;
import app.callback.CallbackException;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

import net.sourceforge.jeval.EvaluationConstants;
import net.sourceforge.jeval.Evaluator;
import net.sourceforge.jeval.function.math.MathFunctions;
import kotlin.jvm.internal.Intrinsics;
import app.util.DensityUtils;

import properties.UserPropertyTask;

import registry.SignInManager;
import registry.ComponentLookup;
import registry.RegistrarProcessor;
import registry.ComponentCreator;

import executors.ServiceContainer;

import records.Item;

import queries.LongQuery;


import encoding.PayloadEncoding;
import eventstore.EventStore;
import io.reactivex.functions.Function;
import pipeline.Stage;
import tasks.TaskChain;
import transport.PriorityCodes;
import versions.LibraryVersionInfo;
import versions.VersionComponents;
import versions.VersionHeaderPublisher;
import versions.VersionRegistry;

/**
 * 多个类型的Callback的聚合类
 */
public final class MultiCallbackHandler implements Function<Object, Object>, OnSuccessListener, OnCompleteListener,
    UserPropertyTask.Callbacks.ValueConsumer, SuccessContinuation, BaseQuickAdapter.OnItemClickListener,
    Continuation, TaskChain.Steps.Step, RegistrarProcessor, ComponentCreator,
    EventStore.Mapper, VersionComponents.Extractor, DialogButtonCallback {

    /**
     * Fixed at construction and read on every call to a kind-dispatching method, so a single
     * instance always takes the same branch.
     */
    public final int kind;

    public MultiCallbackHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Flips the priority check box found in the clicked row's view, so a tap anywhere on the row
     * toggles it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int DEFAULT_MODE = ChooseActivity.DEFAULT_MODE;

        CompoundButton priorityCheckBox = (CheckBox) view.findViewById(com.pritaria.jalnovia.global.R.id.item_material_priority_ck);
        priorityCheckBox.setChecked(!priorityCheckBox.isChecked());
    }

    @Override
    public void onSuccess(Object o) {
        int DEFAULT_FLAG = MeFragment.DEFAULT_FLAG;

        // The cast throws ClassCastException if the result is anything other than a Void or null.
        Void unused = (Void) o;

        DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.logout_success);
    }

    /**
     * A failed task yields a failed task carrying the same exception. A successful one must hold a
     * List, and yields its first element as a String, or null when the list is empty. For example,
     * ["a", "b"] gives "a".
     */
    @Override
    public Object then(Task task) {
        Task result;
        if (!task.isSuccessful()) {
            result = Tasks.forException(task.getException());
        } else {
            List list = (List) task.getResult();
            result = Tasks.forResult(list.isEmpty() ? null : (String) list.get(0));
        }
        return result;
    }

    /**
     * Builds a PrintRecord from the pair's token (first), its lifetime in milliseconds and the
     * current time. Preconditions.checkNotNull throws if the pair itself is null.
     */
    @Override
    public Task then(Object o) {
        StringPair stringPair = (StringPair) o;
        int i = PrintRecord.DEFAULT_ID;
        Preconditions.checkNotNull(stringPair);
        Map<String, Object> claims;
        long j;
        try {
            // The lifetime text is read as seconds with an optional trailing "s": "3600s" becomes
            // 3600.0 × 1000 = 3600000 ms.
            j = (long) (Double.parseDouble(stringPair.second.replace("s", "")) * 1000.0d);
        } catch (NumberFormatException unused) {
            // Used when the lifetime text is not numeric: the token payload's exp minus iat, both
            // in seconds, is scaled to milliseconds. For example, iat 1000 and exp 4600 give
            // 3600000 ms.
            claims = JsonUtils.decodeTokenPayload(stringPair.first);
            long issuedAt = PrintRecord.readLongClaim("iat", claims);
            j = PrintRecord.readLongClaim("exp", claims) - issuedAt;
            j *= 1000;
        }
        return Tasks.forResult(new PrintRecord(stringPair.first, j, System.currentTimeMillis()));
    }

    @Override
    public Object create(ComponentLookup container) {
        // Kind 0 gives the blocking executor, 1 the ServiceContainer singleton and 2 the database
        // registrar's instances. Any other kind builds a header publisher from every
        // LibraryVersionInfo in the container.
        switch (kind) {
            case 0:
                return (ScheduledExecutorService) FirebaseExecutorLazies.BLOCKING.get();
            case 1:
                SignInManager<ScheduledExecutorService> signInManager = FirebaseExecutorLazies.BACKGROUND;
                return ServiceContainer.INSTANCE;
            case 2:
                return DatabaseRegistrar.createInstances(container);
            default:
                Set versions = container.allOf(LibraryVersionInfo.class);
                VersionRegistry registry = VersionRegistry.instance;
                // Lazily create the shared registry with double-checked locking.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        // Read again under the lock because another thread may have set the
                        // instance between the first check and getting the lock.
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionHeaderPublisher(versions, registry);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Each kind expects a different type for obj, and a mismatch throws ClassCastException.
        switch (kind) {
            case 3:
                return ((Stage) obj).result();
            // Returns TRUE once every pattern has been processed, and FALSE if an exception
            // escapes the outer try. Failures of single blanks are caught inside and retried, so
            // they do not end the loop.
            case 5:
                int DEFAULT_CODE = DimenInputActivity.DEFAULT_CODE;
                CutProject cutProject = (CutProject) obj;
                try {
                    Iterator<ProductInfo> iterator = cutProject.patternList.iterator();
                    while (iterator.hasNext()) {
                        ProductInfo productInfo = iterator.next();
                        // Each pattern gets a fresh evaluator, so variables from one pattern never
                        // reach another.
                        // Built without its math functions, which the next line adds.
                        Evaluator formulaEvaluator = new Evaluator(EvaluationConstants.SINGLE_QUOTE, true, false, true, true);
                        new MathFunctions().load(formulaEvaluator);
                        // Attributes become variables so blank formulas can refer to them by name.
                        Iterator<ProductInfo.Attribute> attributeIterator = productInfo.attributes.iterator();
                        while (attributeIterator.hasNext()) {
                            ProductInfo.Attribute attribute = attributeIterator.next();
                            formulaEvaluator.putVariable(attribute.name, attribute.value);
                        }
                        // Records whether each blank's latest attempt worked. The map is not
                        // cleared between passes, but a later success overwrites an earlier FALSE,
                        // and removing a blank already removed does nothing.
                        HashMap hashMap = new HashMap();
                        ArrayList arrayList = new ArrayList(productInfo.blanks);
                        // Starting at Integer.MAX_VALUE makes the first pass run whenever any
                        // blank exists.
                        int i = Integer.MAX_VALUE;
                        // Keep evaluating until every blank resolves or a pass makes no progress.
                        while (arrayList.size() > 0 && i != arrayList.size()) {
                            // Example: blanks A, B and C, where B uses A's length variable. Pass 1
                            // resolves A and C, and B fails because the variable is missing,
                            // leaving size 1. Pass 2 resolves B and the size becomes 0. A pass
                            // that removes nothing ends the loop with the leftover blanks
                            // unresolved.
                            i = arrayList.size();
                            Iterator blankIterator = arrayList.iterator();
                            while (blankIterator.hasNext()) {
                                Blank blank = (Blank) blankIterator.next();
                                try {
                                    // Single quotes are stripped from each result so
                                    // Float.parseFloat can read it.
                                    String lengthText = formulaEvaluator.evaluate(blank.lengthFormulate, true, true).replaceAll("'", "");
                                    String countText = formulaEvaluator.evaluate(blank.countFormulate, true, true).replaceAll("'", "");
                                    // A null or empty width formula leaves the blank's width
                                    // fields unchanged.
                                    String widthText = TextUtils.isEmpty(blank.widthFormulate) ? null : formulaEvaluator.evaluate(blank.widthFormulate, true, true).replaceAll("'", "");
                                    float lengthValue = Float.parseFloat(lengthText);
                                    blank.lengthFloat = AppUtils.formatFloat(lengthValue);
                                    // Adding 0.5 before the cast rounds non-negative values half
                                    // up: 12.5 gives 13 and 12.4 gives 12.
                                    blank.length = (int) (lengthValue + 0.5);
                                    blank.count = (int) (Float.parseFloat(countText) + 0.5);
                                    if (widthText != null) {
                                        float widthValue = Float.parseFloat(widthText);
                                        int i2 = (int) (widthValue + 0.5);
                                        blank.width = i2;
                                        // A width that rounds to 0, such as 0.3, is stored as "0"
                                        // rather than as the formatted float.
                                        blank.widthFloat = i2 == 0 ? "0" : AppUtils.formatFloat(widthValue);
                                    }
                                    // Fields set up to this point stay set even if a later step
                                    // throws and the blank is marked as failed.
                                    blank.bianHao = productInfo.bianHao;
                                    // The blank's results are published as variables named after
                                    // its name or alias, so later blanks can use them. Existing
                                    // variables are never overwritten, which means an attribute or
                                    // an earlier value keeps priority.
                                    String baseName = FormulaUtils.resolveAlias(blank.name, blank.alias);
                                    Map map = formulaEvaluator.getVariables();
                                    String lengthKey = FormulaUtils.asLengthFormula(baseName);
                                    if (!map.containsKey(lengthKey)) {
                                        formulaEvaluator.putVariable(lengthKey, lengthText);
                                    }
                                    String countKey = FormulaUtils.asCountFormula(baseName);
                                    if (!map.containsKey(countKey)) {
                                        formulaEvaluator.putVariable(countKey, countText);
                                    }
                                    if (widthText != null) {
                                        String widthKey = FormulaUtils.asWidthFormula(baseName);
                                        if (!map.containsKey(widthKey)) {
                                            formulaEvaluator.putVariable(widthKey, widthText);
                                        }
                                    }

                                    hashMap.put(blank, Boolean.TRUE);
                                } catch (Exception unused) {
                                    hashMap.put(blank, Boolean.FALSE);
                                }
                            }

                            // Resolved blanks are removed only after the inner iteration, because
                            // removing them during it would throw ConcurrentModificationException.
                            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                                if (((Boolean) entry.getValue()).booleanValue()) {
                                    arrayList.remove(entry.getKey());
                                }
                            }

                        }
                    }
                    return Boolean.TRUE;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            case 9:
                // Returns TRUE only if the project's file exists in the record folder under the
                // backup directory and deleting it succeeds.
                File file = new File(new File(BackupUtil.getRandomDir(), "record"), ((CutProject) obj).fileName);
                return Boolean.valueOf(file.exists() ? file.delete() : false);

            case 15:
                PayloadEncoding encoding = EventStore.storageCache;
                // The join keeps only transport contexts that have at least one event. DISTINCT
                // lists each of them once, however many events point to it.
                return (List) EventStore.tryWithCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiCallbackHandler(17));
            case 16:
                PayloadEncoding encodingOnTimeout = EventStore.storageCache;
                // Always throws, with obj as the cause, and never returns.
                throw new CallbackException("Timed out while trying to open db.", (Throwable) obj);
            // Column indexes follow the select list of kind 15. _id at index 0 is not read. Index
            // 1 is backend_name, 2 is priority and 3 is extras.
            case 17:
                PayloadEncoding encodingForRows = EventStore.storageCache;
                ArrayList contexts = new ArrayList();
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    EventContextValue.Builder builder = EventContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityCodes.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT). A
                    // null column stays null.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.build());
                }
                return contexts;
            case 18:
                PayloadEncoding encodingForCount = EventStore.storageCache;
                Cursor nextCursor = (Cursor) obj;
                // Gives the first row's column 0 as a Long, or null when the cursor has no rows.
                if (nextCursor.moveToNext()) {
                    return Long.valueOf(nextCursor.getLong(0));
                }
                return null;
            case 19:
                // Advances the cursor and reports whether a row was there.
                return ((Cursor) obj).moveToNext();
            case 26:
                return ((Item) obj).value();
            default:
                int flag = LongQuery.FLAG;
                // Reads column 0 of the current row without moving the cursor, so the caller must
                // already have placed it on a row.
                return ((Cursor) obj).getLong(0);
        }
    }

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public void onComplete(Task task) {
        int INITIAL_VALUE = LoginActivity.INITIAL_VALUE;

        // Throws if the task is null, and otherwise does nothing.
        Intrinsics.checkNotNullParameter(task, "it");
    }

    @Override
    public void consume(Object obj) {
        String unused = (String) obj;
    }

    @Override
    public String getInstallerPackageName2(Context context) {
        // Kind 21 gives PlatformValues.targetSdk. Otherwise the installer's package name is passed
        // through headerSafe, or "" when the platform reports none.
        switch (kind) {
            case 21:
                return PlatformValues.targetSdk(context);
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    installerPackageName = PlatformValues.headerSafe(installerPackageName);
                } else {
                    installerPackageName = "";
                }
                return installerPackageName;
        }
    }


    @Override
    public boolean onButtonClick(BaseDialog baseDialog, View view) {
        // Returns false for every kind.
        switch (kind) {
            case 6:
                int DEFAULT_INDEX = FormulaActivity.DEFAULT_INDEX;
                return false;
            default:
                return false;
        }
    }
}
