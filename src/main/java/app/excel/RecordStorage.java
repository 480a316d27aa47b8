/*
 * Stores cutting projects, patterns and schemes as files under BackupUtil.getRandomDir(), in the
 * record, pattern_record and scheme_record folders. Projects are turned into JSON with Gson and
 * passed through Optimizer.encode when written. readText accepts both encoded text and plain JSON
 * when reading. A pattern file sits either directly in pattern_record or in a subfolder named by a
 * scheme's patternId, so saving and deleting schemes touch both trees. loadRecords first copies
 * two bundled demo projects once for signed-in users, then reads and filters every record and puts
 * the recent project from preferences in front.
 */
package app.excel;

import app.util.DensityUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import app.cache.CacheIoUtils;

import app.text.CommonUtils;

import app.dialog2.BaseDialog;

import app.dispatch2.Dispatcher;

import app.display.FileUtils;

import app.model.CutProject;
import app.model.PatternItem;
import app.model.ProductInfo;

import okio.Okio;
import okio.BufferedSource;



import algorithm.Optimizer;

/**
 * Every method is static and no fields are shared; state lives on disk and in
 * PrefsHelper.preferences.
 */
public final class RecordStorage {
    /**
     * An i of -3 selects the top-level pattern_record folder, and any other value selects that
     * scheme's subfolder. The icon at iconUrl is removed only after the pattern file named by
     * productInfo.name was actually deleted.
     */
    public static void deletePattern(ProductInfo productInfo, int i) {
        File file = i == -3 ? new File(BackupUtil.getRandomDir(), "pattern_record") : new File(BackupUtil.getRandomDir(), CommonUtils.newBuilder("pattern_record").append(File.separator).append(i).toString());
        File file2 = new File(file, productInfo.name);
        if (file2.exists() && file2.delete()) {
            try {
                // A null or unusable iconUrl throws here and is swallowed, so the pattern deletion
                // still stands.
                new File(productInfo.iconUrl).delete();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Removes the scheme file named by patternId and then the pattern folder with the same id; a
     * null item does nothing.
     */
    public static void deleteScheme(PatternItem patternItem) {
        File file;
        if (patternItem == null) {
            return;
        }
        File file2 = new File(BackupUtil.getRandomDir(), CommonUtils.newBuilder("scheme_record").append(File.separator).append(patternItem.patternId).toString());
        if (file2.exists()) {
            file2.delete();
        }
        file = new File(BackupUtil.getRandomDir(), CommonUtils.newBuilder("pattern_record").append(File.separator).append(patternItem.patternId).toString());
        if (file.exists()) {
            // Empty the directory first, stopping at the first entry that cannot be removed
            if (file.exists() && file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null && children.length != 0) {
                    for (File child : children) {
                        // A file that fails to delete, or a subfolder that
                        // FileUtils.deleteRecursively reports as not removed, ends the loop early.
                        // The folder itself is still passed to FileUtils.delete.
                        if (child.isFile() ? !child.delete() : child.isDirectory() && !FileUtils.deleteRecursively(child)) {
                            break;
                        }
                    }
                }
            }
            FileUtils.delete(file);
        }
    }

    /**
     * Returns null when scheme_record was never created. Otherwise it returns every scheme file
     * parsed as a PatternItem. Scheme files are read as plain JSON with no decoding step. Empty
     * files are skipped, and a file that fails to read or parse is logged and skipped rather than
     * ending the load.
     */
    public static ArrayList loadSchemes() {
        File file = new File(BackupUtil.getRandomDir(), "scheme_record");
        if (!file.exists()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (File file2 : file.listFiles()) {
            BufferedSource source = null;
            try {
                source = Okio.buffer(Okio.source(file2));
                String json = source.readUtf8();
                if (!TextUtils.isEmpty(json)) {
                    arrayList.add((PatternItem) MyApp.gson.fromJson(json, PatternItem.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CacheIoUtils.closeQuietly(source);
            }
        }
        return arrayList;
    }

    /**
     * Writes Gson JSON, encoded by Optimizer.encode, over the whole file in UTF-8. z only decides
     * whether a saved or save-failed toast appears; failures are otherwise swallowed.
     */
    public static void writeRecord(CutProject cutProject, File file, boolean z) {
        String encoded = Optimizer.encode(MyApp.gson.toJson(cutProject));
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
            outputStreamWriter.write(encoded);
            outputStreamWriter.flush();
            if (z) {
                DensityUtils.showToast(R.string.saved);
            }
        } catch (Exception unused) {
            if (z) {
                DensityUtils.showToast(R.string.save_failed);
            }
        } finally {
            // The writer is closed before the stream it wraps, and each close has its own guard so
            // one failure does not skip the other.
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * A non-blank keyword keeps records whose name, synopsis or time contains it; a blank keyword
     * keeps all of them.
     */
    public static ArrayList loadRecords(String keyword) {
        Context context = MyApp.instance;
        // Signed-in users get the bundled demo projects copied into their records once
        if (FirebaseAuth.getInstance().getCurrentUser() != null && !AppUtils.containsKey("glass_demo_has_show")) {
            // The flag is set before the copy is tried, so a failed copy is never retried.
            AppUtils.putValue("glass_demo_has_show", Boolean.TRUE);
            BufferedSource source = null;
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open("glass_demo");
                source = Okio.buffer(Okio.source(inputStream));
                String json = readText(source);
                CutProject cutProject = (CutProject) MyApp.gson.fromJson(json, CutProject.class);
                File dir = new File(BackupUtil.getRandomDir(), "record");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The demo is saved under its own fileName, replacing any record of that name, and
                // no toast is shown.
                writeRecord(cutProject, new File(dir, cutProject.fileName), false);
            } catch (Exception unused) {
            } finally {
                CacheIoUtils.closeQuietly(source);
                CacheIoUtils.closeQuietly(inputStream);
            }
        }
        Context sheetContext = MyApp.instance;
        // The second demo follows the same one-time pattern, with its own flag and asset.
        if (FirebaseAuth.getInstance().getCurrentUser() != null && !AppUtils.containsKey("sheet_demo_has_show")) {
            AppUtils.putValue("sheet_demo_has_show", Boolean.TRUE);
            BufferedSource source = null;
            InputStream inputStream = null;
            try {
                inputStream = sheetContext.getAssets().open("bancai_demo");
                source = Okio.buffer(Okio.source(inputStream));
                String json = readText(source);
                CutProject cutProject = (CutProject) MyApp.gson.fromJson(json, CutProject.class);
                File dir = new File(BackupUtil.getRandomDir(), "record");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                writeRecord(cutProject, new File(dir, cutProject.fileName), false);
            } catch (Exception unused) {
            } finally {
                CacheIoUtils.closeQuietly(source);
                CacheIoUtils.closeQuietly(inputStream);
            }
        }
        File file = new File(BackupUtil.getRandomDir(), "record");
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        ArrayList arrayList = new ArrayList();
        for (File file2 : files) {
            BufferedSource source = null;
            try {
                source = Okio.buffer(Okio.source(file2));
                String json = readText(source);
                CutProject cutProject = (CutProject) MyApp.gson.fromJson(json, CutProject.class);
                // A missing source becomes gvd only in memory; the file is not rewritten.
                if (AppUtils.isBlank(cutProject.source)) {
                    cutProject.source = "gvd";
                }
                // The condition reads as (keyword not blank and a field contains it) or keyword
                // blank. Example: keyword "oak" keeps a record named "oak shelf", and keyword ""
                // keeps all records. A null name, synopsis or time throws, and the catch skips
                // that record.
                if (AppUtils.isNotBlank(keyword) && (cutProject.name.contains(keyword) || cutProject.synopsis.contains(keyword)
                        || cutProject.time.contains(keyword)) || AppUtils.isBlank(keyword)) {
                    arrayList.add(cutProject);
                }
            } catch (Exception unused) {
            } finally {
                CacheIoUtils.closeQuietly(source);
            }
        }
        // The recent project is kept in preferences, not in the record folder, and is put at index
        // 0 without the keyword filter. As in readText, a "fileName" key marks plain JSON;
        // otherwise decoding is tried, and on failure the raw string is parsed.
        String string = PrefsHelper.preferences.getString("record_recent", null);
        if (string != null) {
            if (!string.contains("fileName")) {
                try {
                    string = Optimizer.decode(string);
                } catch (Exception unused) {
                }
            }
            arrayList.add(0, (CutProject) MyApp.gson.fromJson(string, CutProject.class));
        }
        return arrayList;
    }

    /**
     * A blank str saves into the top-level pattern_record. Otherwise str is matched against scheme
     * names and the pattern goes under that scheme's patternId. If several schemes share the name
     * the last match wins. With no match, or no schemes, the id stays 0.
     */
    public static void savePattern(ProductInfo productInfo, String str) {
        File file;
        if (TextUtils.isEmpty(str)) {
            file = new File(BackupUtil.getRandomDir(), "pattern_record");
        } else {
            ArrayList loadSchemes = loadSchemes();
            int i = 0;
            if (loadSchemes != null && !loadSchemes.isEmpty()) {
                Iterator it = loadSchemes.iterator();
                while (it.hasNext()) {
                    PatternItem patternItem = (PatternItem) it.next();
                    if (str.equals(patternItem.name)) {
                        i = patternItem.patternId;
                    }
                }
            }
            file = new File(BackupUtil.getRandomDir(), CommonUtils.newBuilder("pattern_record").append(File.separator).append(i).toString());
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // A pattern with the same name is replaced. Patterns are stored as plain Gson JSON, not
        // encoded like records.
        File file2 = new File(file, productInfo.name);
        if (file2.exists()) {
            file2.delete();
        }
        String json = MyApp.gson.toJson(productInfo);
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
            outputStreamWriter.write(json);
            outputStreamWriter.flush();
            // Unlike writeRecord, this always shows the saved or failed toast.
            DensityUtils.showToast(R.string.saved);
        } catch (Exception e) {
            e.printStackTrace();
            DensityUtils.showToast(R.string.save_failed);
        } finally {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    // Stored records are encoded; plain JSON is recognised by its "fileName" key
    public static String readText(BufferedSource source) {
        // Text without "fileName" is treated as encoded. If decoding throws, the raw text is
        // returned and the caller's Gson parse decides what happens. A read error gives an empty
        // string.
        try {
            String text = source.readString(StandardCharsets.UTF_8);
            if (text.contains("fileName")) {
                return text;
            }
            try {
                return Optimizer.decode(text);
            } catch (Exception unused) {
                return text;
            }
        } catch (IOException unused2) {
            return "";
        }
    }

    /**
     * Records are keyed by fileName inside "record". With z false, an existing file of that name
     * is deleted. With z true, a replace prompt is shown and the Dispatcher gets the file and the
     * project, and writes it only when the replacement is confirmed.
     */
    public static void saveRecord(Activity activity, CutProject cutProject, boolean z) {
        File file = new File(BackupUtil.getRandomDir(), "record");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, cutProject.fileName);
        if (file2.exists()) {
            if (z) {
                BaseDialog baseDialog = new BaseDialog(activity);
                baseDialog.inflateViews();
                baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                baseDialog.setMessageHtml(ResourceHelper.getString2(R.string.replace_same_record));
                baseDialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
                baseDialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new Dispatcher(4, file2, cutProject));
                baseDialog.show();
                // The Dispatcher writes the record once the replacement is confirmed.
                return;
            } else {
                // Without prompting, the old file is removed first, and writeRecord then writes it
                // fresh and shows a toast.
                file2.delete();
            }
        }
        writeRecord(cutProject, file2, true);
    }
}
