package o0O0o0o;

import android.content.Context;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import algorithm.Optimizer;
import app.dialog.ComputeFlags;
import app.model.ListResponse;
import app.model.Panel;
import app.model.Placement;
import app.model.PlanResult;

/**
 * The combination engine (every way to cut one bar, for permutation and joint cutting) and the
 * glass and sheet engine (guillotine layouts of pieces on sheets).
 */
public final class O0o0o0OO00o0 {
    // Combinations: the most a bar may leave over (joint cutting passes Int.MAX_VALUE: no bound),
    // kerf and 45° width.
    private static int comboLeft, comboKerf, comboWidth45;
    // Sheets: the least leftover size kept as a usable remnant, the kerf, and no turning of pieces.
    private static int minLength, minWidth, kerf;
    private static boolean stripe;

    /**
     * Sets the largest leftover, kerf and 45° width of the combinations that follow.
     */
    public static void o00OOOO0(int left, int loss, int width45) {
        comboLeft = left;
        comboKerf = loss;
        comboWidth45 = width45;
    }

    /**
     * Every count vector, indexed like lengths and within counts, that one bar holds, that leaves
     * no room for one more of any piece still available, and that leaves at most the set leftover.
     */
    public static List o0O00OO0(Context context, int barLength, int[] lengths, int[] counts, String userId) {
        List<int[]> combos = new ArrayList<>();
        int[] weight = new int[lengths.length];
        int smallest = Integer.MAX_VALUE;
        for (int i = 0; i < lengths.length; i++) {
            weight[i] = lengths[i] + comboKerf - comboWidth45;
            if (counts[i] > 0) smallest = Math.min(smallest, weight[i]);
        }
        int capacity = barLength - comboWidth45;
        if (smallest <= capacity) {
            enumerate(0, capacity, weight, counts, new int[lengths.length], combos);
        }
        return combos;
    }

    private static void enumerate(int i, int room, int[] weight, int[] counts, int[] current, List<int[]> combos) {
        if (i == weight.length) {
            if (room > comboLeft) return;
            for (int j = 0; j < weight.length; j++) {
                if (current[j] < counts[j] && weight[j] <= room) return;
            }
            combos.add(current.clone());
            return;
        }
        for (int c = weight[i] <= 0 ? 0 : Math.min(counts[i], room / weight[i]); c >= 0; c--) {
            current[i] = c;
            enumerate(i + 1, room - c * weight[i], weight, counts, current, combos);
        }
        current[i] = 0;
    }

    /**
     * Sets the least remnant size, the kerf and the stripe mode of the layouts that follow.
     */
    public static void o00o0o0(int minLength, int minWidth, int loss, boolean stripe) {
        O0o0o0OO00o0.minLength = minLength;
        O0o0o0OO00o0.minWidth = minWidth;
        O0o0o0OO00o0.kerf = loss;
        O0o0o0OO00o0.stripe = stripe;
        Optimizer.clearStop();
    }

    /**
     * Lays the pieces out on the sheets. Code 1 with the layouts, each counted once with how many
     * sheets it is cut on; code 0 with a message when a piece fits no sheet or the sheets run out.
     * The enhanced search tries more layouts while the calculation runs, and with lastRate (a
     * percentage) above 0 it goes on until it beats that rate or is stopped.
     */
    public static ListResponse o0o0o0o00oo(Context context, List sheets, List pieces, boolean enhanced, boolean power,
                                           float lastRate, String userId, boolean stripe) {
        O0o0o0OO00o0.stripe = stripe;
        ListResponse response = new ListResponse();
        for (Object o : pieces) {
            Panel piece = (Panel) o;
            boolean fits = false;
            for (Object s : sheets) {
                fits |= fits((Panel) s, piece.length, piece.width) || !stripe && fits((Panel) s, piece.width, piece.length);
            }
            if (!fits) {
                response.msg = context.getString(R.string.blank_over_material);
                return response;
            }
        }
        Optimizer.report("nativeSetProgress", Optimizer.initText + "#0%");
        List<PlanResult> best = null;
        double bestRate = 0;
        Random random = new Random(1);
        int tries = enhanced ? (power ? 64 : 16) : 0;
        for (int attempt = 0; ; attempt++) {
            List<PlanResult> plan = plan(sheets, pieces, attempt == 0 ? null : random);
            if (plan == null) {
                break;
            }
            double rate = rate(plan);
            if (best == null || rate > bestRate) {
                best = plan;
                bestRate = rate;
                Optimizer.report("nativeSetBest", Optimizer.bestText + percent(bestRate));
            }
            Optimizer.report("nativeSetProgress", Optimizer.materialText + "#" + percent(rate));
            // lastRate is the shown rate, a float percentage: the best rate is narrowed alike.
            boolean more = attempt < tries || lastRate > 0 && (float) (bestRate * 100) <= lastRate;
            if (!enhanced || !more || !ComputeFlags.running || Optimizer.isStopped()) {
                break;
            }
        }
        if (best == null) {
            response.msg = context.getString(R.string.material_count_not_enough);
            return response;
        }
        response.code = 1;
        response.data = best;
        return response;
    }

    private static boolean fits(Panel sheet, int length, int width) {
        return length <= sheet.length && width <= sheet.width;
    }

    private static String percent(double rate) {
        return String.format(Locale.US, "%.2f%%", rate * 100);
    }

    // Share of the used sheets' area that the pieces cover.
    private static double rate(List<PlanResult> plan) {
        double area = 0, rest = 0;
        for (PlanResult result : plan) {
            area += (double) result.length * result.width * result.count;
            rest += (double) result.rest * result.count;
        }
        return (area - rest) / area;
    }

    /**
     * One plan: each round lays out one sheet of each kind, keeps the fullest layout and cuts it as
     * often as the pieces and sheets allow. Null when the sheets run out. random, when given,
     * varies the choices.
     */
    private static List<PlanResult> plan(List sheets, List pieces, Random random) {
        int[] sheetCount = new int[sheets.size()];
        for (int j = 0; j < sheetCount.length; j++) sheetCount[j] = ((Panel) sheets.get(j)).count;
        int[] left = new int[pieces.size()];
        int remaining = 0;
        for (int i = 0; i < left.length; i++) {
            left[i] = ((Panel) pieces.get(i)).count;
            remaining += left[i];
        }
        Map<String, PlanResult> results = new LinkedHashMap<>();
        while (remaining > 0) {
            if (Optimizer.isStopped() && random != null) {
                return null;
            }
            Sheet chosen = null;
            for (int j = 0; j < sheetCount.length; j++) {
                if (sheetCount[j] <= 0) continue;
                Sheet sheet = new Sheet(j, (Panel) sheets.get(j), pieces, left.clone(), random);
                if (sheet.placed > 0 && (chosen == null || sheet.rate() > chosen.rate())) {
                    chosen = sheet;
                }
            }
            if (chosen == null) {
                return null;
            }
            int repeat = sheetCount[chosen.index];
            for (int i = 0; i < left.length; i++) {
                int used = left[i] - chosen.left[i];
                if (used > 0) repeat = Math.min(repeat, left[i] / used);
            }
            sheetCount[chosen.index] -= repeat;
            for (int i = 0; i < left.length; i++) {
                int used = left[i] - chosen.left[i];
                left[i] -= used * repeat;
                remaining -= used * repeat;
            }
            // The same layout from a later round is counted on the first.
            PlanResult result = results.get(chosen.key.toString());
            if (result == null) {
                results.put(chosen.key.toString(), chosen.result(repeat));
            } else {
                result.count += repeat;
            }
        }
        return new ArrayList<>(results.values());
    }

    /**
     * One sheet laid out by guillotine cuts. Sizes are counted with one kerf added to each piece
     * and to the sheet, so neighbours stand a kerf apart and a piece may end at the sheet's edge.
     */
    private static final class Sheet {
        final int index;
        final Panel panel;
        final List pieces;
        final int[] left;
        final Random random;
        final List<Placement> placements = new ArrayList<>();
        final StringBuilder key = new StringBuilder();
        long pieceArea;
        int placed;

        Sheet(int index, Panel panel, List pieces, int[] left, Random random) {
            this.index = index;
            this.panel = panel;
            this.pieces = pieces;
            this.left = left;
            this.random = random;
            key.append(panel.length).append('x').append(panel.width);
            fill(0, 0, panel.length + kerf, panel.width + kerf);
        }

        double rate() {
            return (double) pieceArea / ((double) panel.length * panel.width);
        }

        // Places a block of one piece at the corner of the free rectangle, then fills the two
        // rectangles that one more cut leaves.
        void fill(int x, int y, int w, int h) {
            int bestI = -1, bestCols = 0, bestRows = 0;
            boolean bestTurned = false;
            double bestScore = 0;
            for (int i = 0; i < left.length; i++) {
                if (left[i] <= 0) continue;
                Panel piece = (Panel) pieces.get(i);
                for (int turn = 0; turn < (stripe || piece.length == piece.width ? 1 : 2); turn++) {
                    int along = (turn == 0 ? piece.length : piece.width) + kerf;
                    int across = (turn == 0 ? piece.width : piece.length) + kerf;
                    if (along > w || across > h) continue;
                    int cols = Math.min(w / along, left[i]);
                    int rows = Math.min(h / across, left[i] / cols);
                    // The largest piece first, then the largest block of it.
                    double score = (double) piece.length * piece.width;
                    if (random != null) score *= 0.5 + random.nextDouble();
                    score = score * 1000 + cols * rows;
                    if (score > bestScore) {
                        bestScore = score;
                        bestI = i;
                        bestCols = cols;
                        bestRows = rows;
                        bestTurned = turn == 1;
                    }
                }
            }
            if (bestI < 0) {
                return;
            }
            Panel piece = (Panel) pieces.get(bestI);
            Placement p = new Placement();
            p.id = piece.id;
            p.length = piece.length;
            p.width = piece.width;
            p.translateX = x;
            p.translateY = y;
            p.rotate = bestTurned;
            // A placement counts columns along the piece's length and rows along its width.
            p.column = bestTurned ? bestRows : bestCols;
            p.row = bestTurned ? bestCols : bestRows;
            p.x = p.column * (piece.length + kerf);
            p.y = p.row * (piece.width + kerf);
            placements.add(p);
            key.append('|').append(p.id).append(',').append(x).append(',').append(y).append(',')
                    .append(p.column).append(',').append(p.row).append(',').append(p.rotate);
            int count = bestCols * bestRows;
            left[bestI] -= count;
            placed += count;
            pieceArea += (long) count * piece.length * piece.width;

            int bw = bestTurned ? p.y : p.x;
            int bh = bestTurned ? p.x : p.y;
            // Cut across the whole width first, or along the whole length first: the choice that
            // keeps the larger rectangle whole, one that is a usable remnant first.
            long acrossFirst = Math.max((long) (w - bw) * h, (long) bw * (h - bh));
            long alongFirst = Math.max((long) w * (h - bh), (long) (w - bw) * bh);
            boolean remnantA = remnant(w - bw, h) || remnant(bw, h - bh);
            boolean remnantB = remnant(w, h - bh) || remnant(w - bw, bh);
            boolean cutAcross = remnantA != remnantB ? remnantA : acrossFirst >= alongFirst;
            if (random != null && random.nextInt(4) == 0) cutAcross = !cutAcross;
            if (cutAcross) {
                fill(x, y + bh, bw, h - bh);
                fill(x + bw, y, w - bw, h);
            } else {
                fill(x + bw, y, w - bw, bh);
                fill(x, y + bh, w, h - bh);
            }
        }

        boolean remnant(int w, int h) {
            w -= kerf;
            h -= kerf;
            return w >= minLength && h >= minWidth || h >= minLength && w >= minWidth;
        }

        PlanResult result(int count) {
            PlanResult result = new PlanResult();
            result.length = panel.length;
            result.width = panel.width;
            result.count = count;
            result.loss = kerf;
            result.stripe = stripe;
            result.infos = placements;
            result.rate = (float) rate();
            result.rest = (float) ((double) panel.length * panel.width - pieceArea);
            return result;
        }
    }
}
