package algorithm;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The linear (one-bar) cutting engine and the record codec.
 *
 * One bar holds pieces whose lengths, each with one kerf, add up to at most the bar length less
 * the head allowance. With a 45° width w every piece costs w less and the bar w once more, as
 * mitred pieces nest in turns (the same rule the joint and permutation code use).
 */
public final class Optimizer {
    private static int head;
    private static int kerf;
    private static int width45;
    private static int least;
    private static int leastAvailable;
    private static int[] recycle = new int[0];
    private static int limit;
    private static int categoryLimit;
    private static volatile boolean stopped;

    // Text for the glass engine's progress, and the class whose static nativeSetProgress and
    // nativeSetBest show it.
    public static String materialText = "";
    public static String bestText = "";
    public static String initText = "";
    private static String progressClass;

    // Search state of one computeCutCounts call
    private static int[] weight, max, order, current, best, lengths;
    private static int capacity, bestUsed, nodes;
    private static boolean requireLong, excluding;

    private static final int NODE_BUDGET = 2_000_000;

    /**
     * Keeps the progress texts and the slash-separated name of the class that shows progress.
     */
    public static void initialize(String material, String best, String init, String panelClass,
                                  String listResponseClass, String progressDialogClass,
                                  String placementClass, String planResultClass) {
        materialText = material;
        bestText = best;
        initText = init;
        progressClass = progressDialogClass;
    }

    /**
     * Sets the head allowance, the kerf and the 45° width of the bars that follow; clears a stop.
     */
    public static void configure(int left, int loss, int argWidth) {
        head = left;
        kerf = loss;
        width45 = argWidth;
        stopped = false;
    }

    /**
     * Each bar must hold one piece of at least least (when above 0). available, when above 0,
     * caps how many such pieces one bar may take.
     */
    public static void setLeast(int least, int available) {
        Optimizer.least = least;
        leastAvailable = available;
    }

    /**
     * Counts indexed like the next call's lengths that the bar should not repeat: the pattern an
     * alternative plan has just given up. An empty array excludes nothing.
     */
    public static void setRecycle(int[] guide) {
        recycle = guide == null ? new int[0] : guide;
    }

    /**
     * The most pieces one bar may hold; 0 for no limit.
     */
    public static void setLimit(int maxPieces) {
        limit = maxPieces;
    }

    /**
     * The most different lengths one bar may hold; 0 for no limit.
     */
    public static void setCategoryLimit(int maxKinds) {
        categoryLimit = maxKinds;
    }

    public static void stop() {
        stopped = true;
    }

    public static void stopOptimize() {
        stop();
    }

    public static boolean isStopped() {
        return stopped;
    }

    public static void clearStop() {
        stopped = false;
    }

    /**
     * What one bar uses for the given counts, head allowance aside.
     */
    public static int usedLength(int[] lengths, int[] counts) {
        int used = 0, pieces = 0;
        for (int i = 0; i < counts.length; i++) {
            used += counts[i] * (lengths[i] + kerf - width45);
            pieces += counts[i];
        }
        return pieces > 0 ? used + width45 : 0;
    }

    /**
     * The counts of each piece for one bar that use the most of it, within the limits and never
     * above the remaining counts. Indexed like lengths; all 0 when nothing fits.
     */
    public static int[] computeCutCounts(Context context, int barLength, int[] lengths, int[] counts, String userId) {
        int n = lengths.length;
        Optimizer.lengths = lengths;
        weight = new int[n];
        max = new int[n];
        current = new int[n];
        best = new int[n];
        capacity = barLength - head - width45;
        Integer[] byWeight = new Integer[n];
        for (int i = 0; i < n; i++) {
            weight[i] = lengths[i] + kerf - width45;
            max[i] = weight[i] <= 0 || capacity <= 0 ? 0 : Math.min(counts[i], capacity / weight[i]);
            if (limit > 0) max[i] = Math.min(max[i], limit);
            byWeight[i] = i;
        }
        java.util.Arrays.sort(byWeight, (a, b) -> Integer.compare(weight[b], weight[a]));
        order = new int[n];
        for (int i = 0; i < n; i++) order[i] = byWeight[i];

        // When nothing else fits, the given-up pattern is cut after all; when no bar can hold a
        // piece of the least length, the pieces are cut without one, and the caller drops plans
        // with such bars afterwards.
        bestUsed = 0;
        for (int pass = 0; pass < 4 && bestUsed == 0; pass++) {
            requireLong = least > 0 && pass < 2;
            excluding = pass % 2 == 0;
            search();
        }
        return best.clone();
    }

    private static void search() {
        bestUsed = 0;
        nodes = 0;
        java.util.Arrays.fill(best, 0);
        java.util.Arrays.fill(current, 0);
        int[] suffix = new int[order.length + 1];
        for (int k = order.length - 1; k >= 0; k--) {
            suffix[k] = suffix[k + 1] + max[order[k]] * weight[order[k]];
        }
        dfs(0, 0, 0, 0, 0, suffix);
    }

    private static boolean dfs(int k, int used, int pieces, int kinds, int longPieces, int[] suffix) {
        if (bestUsed == capacity || nodes++ > NODE_BUDGET || stopped && bestUsed > 0) {
            return true;
        }
        if (k == order.length) {
            if (used > bestUsed && (!requireLong || longPieces > 0) && !isRecycled()) {
                bestUsed = used;
                System.arraycopy(current, 0, best, 0, current.length);
            }
            return false;
        }
        if (used + Math.min(capacity - used, suffix[k]) <= bestUsed) {
            return false;
        }
        int i = order[k];
        boolean isLong = least > 0 && lengths[i] >= least;
        int top = Math.min(max[i], (capacity - used) / weight[i]);
        if (limit > 0) top = Math.min(top, limit - pieces);
        if (top > 0 && categoryLimit > 0 && kinds >= categoryLimit) top = 0;
        if (isLong && leastAvailable > 0) top = Math.min(top, leastAvailable - longPieces);
        for (int c = top; c >= 0; c--) {
            current[i] = c;
            boolean done = dfs(k + 1, used + c * weight[i], pieces + c, kinds + (c > 0 ? 1 : 0),
                    longPieces + (isLong ? c : 0), suffix);
            if (done) {
                current[i] = 0;
                return true;
            }
        }
        current[i] = 0;
        return false;
    }

    private static boolean isRecycled() {
        if (!excluding || recycle.length != current.length) {
            return false;
        }
        for (int i = 0; i < current.length; i++) {
            if (recycle[i] != current[i]) return false;
        }
        return true;
    }

    /**
     * Shows progress through the class given to initialize; without one nothing is shown.
     */
    public static void report(String method, String text) {
        if (progressClass == null) {
            return;
        }
        try {
            Class.forName(progressClass.replace('/', '.')).getMethod(method, String.class).invoke(null, text);
        } catch (ReflectiveOperationException | LinkageError e) {
            progressClass = null;
        }
    }

    /**
     * The certificate the backend client trusts (ApiClient). The backend's own certificate is not
     * part of this tree: this is a self-signed placeholder for the placeholder host api.example.
     */
    public static String getCertificate() {
        return "-----BEGIN CERTIFICATE-----\n"
                + "MIIBXTCCAQSgAwIBAgIJAKNPNFvp8VV4MAoGCCqGSM49BAMCMBYxFDASBgNVBAMT\n"
                + "C2FwaS5leGFtcGxlMCAXDTI2MTIxNjAzNDk1MloYDzIxMjYxMTIyMDM0OTUyWjAW\n"
                + "MRQwEgYDVQQDEwthcGkuZXhhbXBsZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IA\n"
                + "BLTGGjiVQJzdhj5UQZ6LKIeceTCyKa3XXqqXSeFPJfqCHwPmlL5mjtJuXncshw8z\n"
                + "qlQq82w/GLtFNWtMtEgemkyjOTA3MB0GA1UdDgQWBBR6qJgjJb2kHJ2KzPWOVqr5\n"
                + "8UR/GDAWBgNVHREEDzANggthcGkuZXhhbXBsZTAKBggqhkjOPQQDAgNHADBEAiAR\n"
                + "qaw+F9EKEokO1LMEPz5JdojaDqom5+fmZ3YbTwVDiwIgQNK2Ah2/xHr49S3BmQU8\n"
                + "IXLmj0M74++//OY0kjNaJIs=\n"
                + "-----END CERTIFICATE-----\n";
    }

    /**
     * A record's JSON, compressed for storage.
     */
    public static String encode(String json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
                zip.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return json;
        }
    }

    public static String encodeJson(String json) {
        return encode(json);
    }

    /**
     * The JSON of a stored record; throws when the text is not in the stored form.
     */
    public static String decode(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            byte[] buffer = new byte[8192];
            for (int read; (read = zip.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
        }
        return bytes.toString("UTF-8");
    }
}
