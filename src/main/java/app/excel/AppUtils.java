/*
 * Static helpers used across the package: recursive zipping and unzipping of files, blank-string
 * checks, phone-number cleanup, forcing a locale and a font-scale cap on Resources, number
 * formatting, and typed reads and writes to the default MMKV store. forcedLanguage and
 * defaultLanguage are process-wide state that only applyLocale reads. applyLocale captures
 * defaultLanguage once, while it is still empty and the caller passes controlDefaultLanguage true.
 * isBlank backs trimNonEmpty, isNotBlank and normalizePhone.
 */
package app.excel;

import app.text.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcelable;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class AppUtils {

    /**
     * Language code that applyLocale forces; while empty, applyLocale falls back to
     * defaultLanguage.
     */
    public static String forcedLanguage = "";
    /**
     * Filled from the current configuration on the first applyLocale call with
     * controlDefaultLanguage true, then kept for the rest of the process.
     */
    public static String defaultLanguage = "";

    /**
     * Writes source into zos under the path prefix zipEntryName, recursing into directories; every
     * path returns true unless an IOException or other throwable propagates.
     */
    public static boolean addToZip(File source, String zipEntryName, ZipOutputStream zos) throws IOException {
        // 名称为 null 或全为空白时不加分隔符
        boolean blankName = true;
        if (zipEntryName != null) {
            for (int i = 0; i < zipEntryName.length(); i++) {
                if (!Character.isWhitespace(zipEntryName.charAt(i))) {
                    blankName = false;
                    break;
                }
            }
        }
        // A non-blank prefix such as "docs" is joined to a file named "a.txt" with File.separator;
        // the separator is dropped for a blank prefix.
        String actualEntry = CommonUtils.newBuilder(zipEntryName).append(blankName ? "" : File.separator).append(source.getName()).toString();
        if (source.isDirectory()) {
            File[] entries = source.listFiles();
            // A directory with children passes its own path down as the new prefix; an empty
            // directory, or one whose listFiles returns null, becomes a single entry ending in "/"
            // so it still appears in the archive.
            if (entries != null && entries.length > 0) {
                for (File file : entries) {
                    if (!addToZip(file, actualEntry, zos)) {
                        return false;
                    }
                }
            } else {
                ZipEntry dirEntry = new ZipEntry(actualEntry + "/");
                dirEntry.setComment(null);
                zos.putNextEntry(dirEntry);
                zos.closeEntry();
            }
        } else {
            BufferedInputStream bufferedInputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(source));
                ZipEntry zipEntry = new ZipEntry(actualEntry);
                zipEntry.setComment(null);
                zos.putNextEntry(zipEntry);
                // Copies the file in 8192-byte chunks until read reports end of stream with -1.
                byte[] data = new byte[8192];
                while (true) {
                    int read = bufferedInputStream.read(data, 0, 8192);
                    if (read == -1) {
                        break;
                    }
                    zos.write(data, 0, read);
                }
                zos.closeEntry();
            } catch (Throwable e) {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                throw e;
            }
            bufferedInputStream.close();
        }
        return true;
    }

    /**
     * Extracts every file entry of the stream under destPath, and a null stream does nothing.
     * Directory entries are skipped because each file creates its own parent directories. Closing
     * the ZipInputStream at the end also closes the caller's stream.
     */
    public static void unzip(InputStream inputStream, String destPath) throws IOException {
        if (inputStream == null) {
            return;
        }
        File destDir = new File(destPath);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
            ZipEntry zipEntry;
            // The canonical form resolves ".." segments, so the containment check compares real
            // paths.
            String canonicalPath = destDir.getCanonicalPath();
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                if (!zipEntry.isDirectory()) {
                    String entryName = zipEntry.getName();
                    File target = new File(destPath, entryName);
                    // Appending the separator matters: with destPath "/data/out", a target
                    // "/data/out2/x" would pass a bare prefix test but fails this one.
                    String targetCanonical = target.getCanonicalPath();
                    // 跳过解压到目标目录之外的条目
                    if (!targetCanonical.startsWith(canonicalPath + File.separator)) {
                        continue;
                    }
                    target.getParentFile().mkdirs();
                    // An existing file is not overwritten; its unread data is skipped when
                    // getNextEntry moves on.
                    if (!target.exists()) {
                        FileOutputStream fos = new FileOutputStream(target);
                        try {
                            int bytesRead;
                            byte[] byteArray = new byte[1024];
                            while ((bytesRead = zipInputStream.read(byteArray)) > 0) {
                                fos.write(byteArray, 0, bytesRead);
                            }
                            zipInputStream.closeEntry();
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    }
                }
            }
        } finally {
            zipInputStream.close();
        }
    }

    /**
     * Returns "" for null or whitespace-only input, otherwise the trimmed string.
     */
    public static String trimNonEmpty(String input) {
        return isBlank(input) ? "" : input.trim();
    }

    public static boolean isBlank(final String s) {
        if (s == null) return true;
        // Only strings under 50 characters are trimmed; a longer string can never have length 0
        // here, so 60 spaces counts as not blank.
        if (s.length() < 50) return s.trim().length() == 0;
        else return s.length() == 0;
    }

    public static boolean isNotBlank(String input) {
        return !isBlank(input);
    }

    /**
     * Strips spaces, hyphens and plus signs, so "+1 555-0100" becomes "15550100"; null or blank
     * input is returned unchanged.
     */
    public static String normalizePhone(final String input) {
        if (isNotBlank(input)) {
            return input.replace(" ", "") // 去空格
                    .replace("-", "")  // 去横杠
                    .replace("+", "") // 去加号
                    .trim();
        } else {
            return input;
        }
    }

    public static void applyLocale(Resources resources, boolean controlDefaultLanguage) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Configuration configuration = resources.getConfiguration();
        boolean shouldApply = false;
        if (controlDefaultLanguage && defaultLanguage.length() == 0) {
            String configLanguage = configuration.locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(configLanguage, "configuration.locale.language");
            defaultLanguage = configLanguage;
        }
        // With nothing forced, any current language differs from the empty forcedLanguage, so the
        // locale is reset to defaultLanguage and the configuration is re-applied on every call.
        if (!Objects.equals(configuration.locale.getLanguage(), forcedLanguage)) {
            boolean hasForced = forcedLanguage.length() > 0;
            configuration.setLocale(new Locale(hasForced ? forcedLanguage : defaultLanguage));
            shouldApply = true;
        }
        // Caps large text at 1.2: a font scale of 1.3 becomes 1.2, while 1.0 is left alone.
        if (configuration.fontScale > 1.2f) {
            configuration.fontScale = 1.2f;
            shouldApply = true;
        }
        // updateConfiguration runs only when the locale or the font scale actually changed.
        if (shouldApply) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * Returns "" for null, or when the object's toString throws; the stack trace string is built
     * and then discarded.
     */
    public static String toStringSafe(Object obj) {
        String str = "";
        try {
            if (obj != null) {
                str = String.valueOf(obj);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return str;
    }

    /**
     * Uses the default locale: 3.0f gives "3" and 3.5f gives "3.50". Under a comma-decimal locale
     * the text is "3,00", which does not end in ".00" and is kept as is.
     */
    public static String formatFloat(float value) {
        String formatText = String.format("%.2f", value);
        if (formatText != null && formatText.endsWith(".00")) {
            return formatText.substring(0, formatText.indexOf(".00"));
        } else {
            return formatText;
        }
    }

    public static String formatPercent(float value) {
        // The English locale fixes the decimal point as "."; the value is not scaled, so 0.5f
        // gives "0.50%".
        String sb = String.format(Locale.ENGLISH, "%.2f", value) + "%";
        return sb;
    }

    /**
     * Returns false both when the key is absent and when MMKV throws.
     */
    public static final boolean containsKey(String str) {
        boolean result = false;
        try {
            result = MMKV.defaultMMKV().containsKey(str);
        } catch (Exception unused) {
        }
        return result;
    }

    /**
     * The parameter is reused for the result; a missing value or an exception yields "".
     */
    public static final String getStoredString(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        try {
            str = MMKV.defaultMMKV().decodeString(str);
            if (str != null) {
                return str;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Null, non-numeric or out-of-range input all yield 0, the same as "0" itself.
     */
    public static final int parseIntSafe(String str) {
        try {
            int result = Integer.parseInt(str);
            return result;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Picks MMKV's typed encode from the runtime type; null, or any type not listed such as
     * Double, writes nothing.
     */
    public static final void putValue(String str, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        MMKV mmkv = MMKV.defaultMMKV();
        if (obj instanceof Integer) {
            mmkv.encode(str, ((Number) obj).intValue());
            return;
        }
        if (obj instanceof Float) {
            mmkv.encode(str, ((Number) obj).floatValue());
            return;
        }
        if (obj instanceof Long) {
            mmkv.encode(str, ((Number) obj).longValue());
            return;
        }
        if (obj instanceof String) {
            mmkv.encode(str, (String) obj);
        } else if (obj instanceof Boolean) {
            mmkv.encode(str, (Boolean) obj);
        } else if (obj instanceof Parcelable) {
            mmkv.encode(str, (Parcelable) obj);
        }
    }

}
