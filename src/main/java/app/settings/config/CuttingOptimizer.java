/*
 * Builds cutting plans that assign demanded piece lengths to stock bars. generatePatterns runs a
 * greedy loop: each round it asks Optimizer for cut counts on every remaining stock, passes each
 * answer to AppUtils.findBestBreak with one shared CutState, then repeats the chosen pattern as
 * often as the remaining pieces and that stock allow, and shrinks both working lists.
 * generateCuttingPlans calls it once for a first plan. It then repeatedly removes one repetition
 * from a kept scheme, rebuilds the leftover stock and demand from the instance lists, and asks
 * generatePatterns for another tail guided by that scheme. The stocks, demands, stockLength and
 * trimLoss fields are read by these methods, and Optimizer's static settings are set again inside
 * each round.
 */
package app.settings.config;

import app.excel.ResourceHelper;
import state.CutState;

import sorting.BlankLengthComparator;

import sorting.BlankBianHaoComparator;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import app.auth.AuthUtils;

import app.model.Blank;
import app.model.CutScheme;
import app.model.Material;

import app.dialog.ComputeFlags;

import app.material2.CalculateSettings;

import app.pkginfo.AppUtils;


import algorithm.Optimizer;

import app.exception.CutErrorException;
import app.exception.CutException;

public final class CuttingOptimizer {
    public int stockLength;
    public int trimLoss;
    /**
     * Scheme that most recently lost one repetition in generateCuttingPlans; it is passed to
     * generatePatterns as the guide for the next alternative.
     */
    public CutScheme currentPattern;
    public ArrayList stocks = new ArrayList<>();
    public ArrayList demands = new ArrayList<>();
    /**
     * Working prefix of the first plan. These are copies, so decrementing their repeat counts
     * leaves the returned first plan unchanged.
     */
    public List<CutScheme> patterns = new ArrayList<>();

    /**
     * Returns a list of CutScheme, or null when stock runs out while pieces remain. It works on
     * new Material and Blank objects built from the inputs, so the counts it lowers are on those
     * objects, not on the caller's. It throws CutException when no stock gives a usable break, and
     * CutErrorException when Optimizer returns more counts than there are demanded lengths.
     */
    public final ArrayList generatePatterns(CutScheme exclude, ArrayList stocks, ArrayList blanks) {
        ArrayList matList = new ArrayList();
        ArrayList blankList = new ArrayList();
        ArrayList result = new ArrayList();

        int stockLen = this.stockLength;
        int loss = this.trimLoss;
        CalculateSettings settings = CalculateSettings.instance;
        int argWidth = 0;
        // The extra width reaches Optimizer only when the 45 setting is on; otherwise 0 is passed.
        if (settings.is45) {
            argWidth = settings.argWidth;
        }

        ArrayList tmpMats = new ArrayList();
        ListIterator mi = stocks.listIterator();
        while (mi.hasNext()) {
            Material m = (Material) mi.next();
            tmpMats.add(new Material(m));
        }
        matList.clear();
        matList.addAll(tmpMats);

        tmpMats = new ArrayList();
        ListIterator bi = blanks.listIterator();
        while (bi.hasNext()) {
            Blank b = (Blank) bi.next();
            tmpMats.add(new Blank(b));
        }
        blankList.clear();
        blankList.addAll(tmpMats);

        Optimizer.configure(stockLen, loss, argWidth);

        CalculateSettings settings2 = CalculateSettings.instance;
        int least = settings2.least;
        Optimizer.setLeast(least, 0);

        // With a least length set, pieces are sorted first, and the head of the list then decides
        // the joint handling below.
        if (least > 0) {
            Collections.sort(blankList, new BlankBianHaoComparator(2));
        }

        boolean proceed = false;
        while (blankList.size() > 0) {
            // Pieces remain but no stock is left, so the whole result is null; callers treat null
            // as no complete plan.
            if (matList.size() <= 0) {
                result = null;
                break;
            }
            // When the next piece is shorter than least, the first earlier scheme whose pieces of
            // at least least length number more than one is undone. Example: least 500 and a
            // scheme cutting 600x2 and 300x1 gives jointCount 2, so it qualifies and setLeast
            // receives 1.
            if (least > 0 && ((Blank) blankList.get(0)).length < least) {
                // Find an earlier scheme holding more than one piece of at least the least length
                int jointCount = 0;
                CutScheme jointPattern = null;
                ListIterator pi = result.listIterator();
                while (pi.hasNext()) {
                    CutScheme candidate = (CutScheme) pi.next();
                    jointCount = 0;
                    for (int k = 0; k < candidate.cutList.size(); k++) {
                        CutScheme.CutItem item = candidate.cutList.get(k);
                        if (item.length >= least) {
                            jointCount += item.count;
                        }
                    }
                    if (jointCount > 1) {
                        jointPattern = candidate;
                        break;
                    }
                }
                if (jointPattern != null) {
                    // Give the scheme's material and pieces back so they are cut again
                    boolean found = false;
                    ListIterator mli = matList.listIterator();
                    while (mli.hasNext()) {
                        Material stock = (Material) mli.next();
                        // The returned bars merge into a stock of the same length, or become a new
                        // Material carrying the scheme's repeat count.
                        if (stock.length == jointPattern.total) {
                            stock.count += jointPattern.repeatCount;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        Material newStock = new Material();
                        newStock.length = jointPattern.total;
                        newStock.count = jointPattern.repeatCount;
                        matList.add(newStock);
                    }
                    for (CutScheme.CutItem cut : jointPattern.cutList) {
                        blankList.add(new Blank(cut.bianHao, cut.length, cut.count * jointPattern.repeatCount));
                    }
                    Collections.sort(blankList, new BlankLengthComparator(1));
                    Optimizer.setLeast(least, jointCount - 1);
                    result.remove(jointPattern);
                    proceed = true;
                }
            } else {
                proceed = true;
            }
            // proceed stays false only when a short piece found no scheme to undo; the second
            // setLeast argument then goes back to 0. proceed is reset at the end of every round.
            if (!proceed) {
                Optimizer.setLeast(least, 0);
            }

            int[] guideArr;
            // For a guide scheme, each of its cut lengths must match a remaining piece that has at
            // least that count, and guideArr holds the cut count at each matching index. If any
            // cut has no match, the guide becomes an empty array. Example: guide 600x2 with blanks
            // 600x5 and 400x3 gives [2, 0]. Two blanks of the same length would both receive the
            // count.
            if (exclude == null || exclude.cutList == null || exclude.cutList.isEmpty()) {
                guideArr = new int[0];
            } else {
                int n = exclude.cutList.size();
                guideArr = new int[blankList.size()];
                boolean guideOk = true;
                for (int i = 0; i < n; i++) {
                    CutScheme.CutItem ci = exclude.cutList.get(i);
                    int sel = 0;
                    for (int b = 0; b < blankList.size(); b++) {
                        Blank ob = (Blank) blankList.get(b);
                        if (ci.length == ob.length && ci.count <= ob.count) {
                            guideArr[b] = ci.count;
                            sel = 1;
                        }
                    }
                    if (sel == 0) {
                        guideOk = false;
                        break;
                    }
                }
                if (!guideOk) {
                    guideArr = new int[0];
                }
            }

            // Parallel arrays in blankList order: Optimizer receives the lengths and the remaining
            // counts.
            int[] countsToDemand = new int[blankList.size()];
            int[] demandLengths = new int[blankList.size()];
            for (int j = 0; j < blankList.size(); j++) {
                Blank b = (Blank) blankList.get(j);
                demandLengths[j] = b.length;
                countsToDemand[j] = b.count;
            }

            CutState state = new CutState(0);
            String userId = AuthUtils.userId;
            int it = 0;
            // Every remaining stock is tried. Each candidate goes to findBestBreak with the same
            // CutState, and the state's usedBlanks, material and left are read after the loop.
            while (true) {
                int iter = it;
                if (iter >= matList.size()) {
                    break;
                }
                Material m = (Material) matList.get(iter);
                Optimizer.setRecycle(guideArr);
                CalculateSettings settings3 = CalculateSettings.instance;
                Optimizer.setLimit(settings3.limit);
                Optimizer.setCategoryLimit(settings3.categoryLimit);

                int[] count = Optimizer.computeCutCounts(MyApp.instance, m.getLength(), demandLengths, countsToDemand, userId);
                // Optimizer must return at most one count per demanded length; otherwise the error
                // reports the three sizes.
                if (count.length > blankList.size()) {
                    throw new CutErrorException(ResourceHelper.getFormattedString(
                            R.string.cut_error, blankList.size(), demandLengths.length, count.length));
                }

                int sum = 0;
                for (int k = 0; k < count.length; k++) sum += count[k];

                // A zero total means this stock can hold no piece under the current settings, so
                // findBestBreak is not called for it.
                if (sum != 0) {
                    int availableLen = AppUtils.findBestBreak(m, blankList, state, count, stockLen, loss);
                    // A length above stockLen triggers one retry with the non-forced limit and
                    // category limit set to 0. Both limits are set from the settings again for the
                    // next stock.
                    if (availableLen > stockLen) {
                        // Retry without the limits that are not forced
                        CalculateSettings s = CalculateSettings.instance;
                        boolean changed = false;
                        if (s.limit != 0 && !s.limitForce) {
                            changed = true;
                            Optimizer.setLimit(0);
                        }
                        if (s.categoryLimit != 0 && !s.categoryLimitForce) {
                            changed = true;
                            Optimizer.setCategoryLimit(0);
                        }
                        if (changed) {
                            count = Optimizer.computeCutCounts(MyApp.instance, m.getLength(), demandLengths, countsToDemand, userId);
                            AppUtils.findBestBreak(m, blankList, state, count, stockLen, loss);
                        }
                    }
                }
                it = iter + 1;
            }

            List counts = (List) state.usedBlanks;
            // No candidate was recorded. The message reports the longest remaining stock and the
            // longest remaining piece.
            if (counts == null) {
                int maxStock = 0;
                ListIterator mi2 = matList.listIterator();
                while (mi2.hasNext()) {
                    Material st = (Material) mi2.next();
                    maxStock = Math.max(maxStock, st.length);
                }
                int maxBlank = 0;
                ListIterator di = blankList.listIterator();
                while (di.hasNext()) {
                    Blank b = (Blank) di.next();
                    maxBlank = Math.max(maxBlank, b.length);
                }
                throw new CutException(ResourceHelper.getFormattedString(R.string.material_left_not_enough, maxStock, maxBlank));
            }

            // Repetitions of the chosen pattern: the minimum over used lengths of remaining
            // divided by used, capped by the chosen stock's count. usedBlanks must follow
            // blankList's order. Example: remaining 600x5 and 400x3, pattern 600x2 and 400x1,
            // stock count 4: 5/2=2 and 3/1=3, so 2 repetitions and the stock count falls to 2.
            int maxLen = 1000000;
            for (int j = 0; j < counts.size(); j++) {
                Blank used = (Blank) counts.get(j);
                if (used.count != 0) {
                    int allowed = ((Blank) blankList.get(j)).count / used.count;
                    maxLen = Math.min(maxLen, allowed);
                }
            }

            Material usedMat = (Material) state.material;
            // state.material is expected to be one of matList's elements, found here by indexOf.
            int idx = matList.indexOf(usedMat);
            int matCount = ((Material) matList.get(idx)).getCount();
            maxLen = Math.min(maxLen, matCount);

            // maxLen is capped by matCount, so left is never negative; a stock that is fully used
            // is removed.
            int left = matCount - maxLen;
            if (left > 0) {
                ((Material) matList.get(idx)).setCount(left);
            } else if (left == 0) {
                matList.remove(idx);
            }

            if (maxLen != 0) {
                CutScheme scheme = new CutScheme();
                ArrayList<CutScheme.CutItem> cutList = new ArrayList<>();
                for (int k = 0; k < counts.size(); k++) {
                    Blank used = (Blank) counts.get(k);
                    if (used.count != 0) {
                        CutScheme.CutItem cut = new CutScheme.CutItem();
                        cut.count = ((Blank) counts.get(k)).count;
                        cut.length = ((Blank) counts.get(k)).length;
                        cut.bianHao = ((Blank) counts.get(k)).bianHao;
                        cutList.add(cut);
                    }
                }
                scheme.cutList = cutList;
                scheme.left = state.left;
                scheme.total = ((Material) state.material).getLength();
                scheme.repeatCount = maxLen;
                result.add(scheme);

                // The loop walks backward so that removing an exhausted piece at k does not shift
                // the indices still to be visited.
                for (int k = counts.size() - 1; k >= 0; k--) {
                    if (((Blank) counts.get(k)).count == 0) continue;
                    int newCount = ((Blank) blankList.get(k)).count - ((Blank) counts.get(k)).count * maxLen;
                    if (newCount > 0) {
                        ((Blank) blankList.get(k)).count = newCount;
                    } else {
                        blankList.remove(k);
                    }
                }
            }
            proceed = false;
        }
        return result;
    }

    /**
     * Returns a list of plans, each a list of CutScheme; the first plan is the unguided one. The
     * result is empty when the first plan is null or empty. Each loop pass produces at most one
     * more plan.
     */
    public final ArrayList generateCuttingPlans() {
        ArrayList topLevel = new ArrayList();
        List firstPatterns = generatePatterns(null, this.stocks, this.demands);
        if (firstPatterns == null || firstPatterns.isEmpty()) {
            return topLevel;
        }
        topLevel.add(firstPatterns);

        this.patterns = copyPatterns(firstPatterns);
        // With more than one scheme, the last scheme of the first plan is left out of the working
        // prefix; subList is a view backed by the copy.
        if (this.patterns.size() > 1) {
            List<CutScheme> sub = this.patterns;
            this.patterns = sub.subList(0, sub.size() - 1);
        }

        // The loop runs while ComputeFlags.running stays true and ends when no scheme can be
        // decremented. With one scheme left, it loses a repetition whatever its isJoint value.
        // Otherwise the rearmost non-joint scheme with repetitions left loses one. A scheme that
        // reaches 0 is removed.
        while (ComputeFlags.running) {
            int idx = -1;
            int n = this.patterns.size();
            if (n == 1) {
                this.patterns.get(0).repeatCount--;
                this.currentPattern = this.patterns.get(0);
                if (this.patterns.get(0).repeatCount == 0) {
                    this.patterns.remove(0);
                }
                idx = 0;
            } else {
                for (int i = n - 1; i >= 0; i--) {
                    CutScheme scheme = this.patterns.get(i);
                    if (!scheme.isJoint && scheme.repeatCount > 0) {
                        int v = scheme.repeatCount - 1;
                        scheme.repeatCount = v;
                        this.currentPattern = scheme;
                        if (v == 0) {
                            this.patterns.remove(i);
                        }
                        idx = i;
                        break;
                    }
                }
            }

            if (idx == -1) break;

            ArrayList currentStocks = new ArrayList();
            ListIterator mi = this.stocks.listIterator();
            while (mi.hasNext()) {
                Material m = (Material) mi.next();
                currentStocks.add(new Material(m));
            }

            // The stock used by the schemes up to idx is taken from a fresh copy of all stocks.
            // When the decremented scheme was removed, idx equals the list size and currentPattern
            // fills that slot. Each scheme reduces only the first stock of the same length.
            for (int j = 0; j <= idx; j++) {
                CutScheme scheme = (j == this.patterns.size()) ? this.currentPattern : this.patterns.get(j);
                ListIterator si = currentStocks.listIterator();
                while (si.hasNext()) {
                    Material st = (Material) si.next();
                    if (st.length == scheme.total) {
                        st.count -= scheme.repeatCount;
                        if (st.count <= 0) {
                            currentStocks.remove(st);
                        }
                        break;
                    }
                }
            }

            ArrayList currentDemands = new ArrayList();
            ListIterator di = this.demands.listIterator();
            while (di.hasNext()) {
                Blank d = (Blank) di.next();
                currentDemands.add(new Blank(d));
            }

            // Demand is reduced the same way: each cut lowers the first demand of equal length by
            // its count times the scheme's repetitions.
            for (int j = 0; j <= idx; j++) {
                CutScheme scheme = (j == this.patterns.size()) ? this.currentPattern : this.patterns.get(j);
                for (int k = 0; k < scheme.cutList.size(); k++) {
                    CutScheme.CutItem cut = scheme.cutList.get(k);
                    ListIterator cdi = currentDemands.listIterator();
                    while (cdi.hasNext()) {
                        Blank db = (Blank) cdi.next();
                        if (db.length == cut.length) {
                            db.count -= cut.count * scheme.repeatCount;
                            if (db.count <= 0) {
                                currentDemands.remove(db);
                            }
                            break;
                        }
                    }
                }
            }

            // The leftover stock and demand are planned again, guided by currentPattern, and
            // copies of the kept prefix are put in front. A null result adds no plan.
            List resultList = generatePatterns(this.currentPattern, currentStocks, currentDemands);
            if (resultList != null) {
                resultList.addAll(0, copyPatterns(this.patterns));
                topLevel.add(resultList);
            }
        }

        // With least set, any plan holding a scheme whose longest nonzero cut is shorter than
        // least is dropped; walking backward keeps the indices valid.
        if (CalculateSettings.instance.least > 0) {
            for (int i = topLevel.size() - 1; i >= 0; i--) {
                List scheme = (List) topLevel.get(i);
                boolean ok = true;

                ListIterator ci = scheme.listIterator();
                while (true) {
                    if (!ci.hasNext()) {
                        break;
                    }
                    CutScheme cs = (CutScheme) ci.next();
                    int maxLen = 0;
                    for (CutScheme.CutItem item : cs.cutList) {
                        if (item.count > 0) {
                            maxLen = Math.max(maxLen, item.length);
                        }
                    }
                    if (maxLen < CalculateSettings.instance.least) {
                        ok = false;
                        break;
                    }
                }
                if (!ok) {
                    topLevel.remove(i);
                }
            }
        }
        return topLevel;
    }

    /**
     * Each copy is a new CutScheme with the same repeatCount, total and left. The cutList is the
     * same list object, so copies and originals share their CutItem entries.
     */
    public static ArrayList copyPatterns(List src) {
        ArrayList copy = new ArrayList();
        ListIterator it = src.listIterator();
        while (it.hasNext()) {
            CutScheme cs = (CutScheme) it.next();
            CutScheme scheme = new CutScheme();
            scheme.repeatCount = cs.repeatCount;
            scheme.total = cs.total;
            scheme.left = cs.left;
            scheme.cutList = cs.cutList;
            copy.add(scheme);
        }
        return copy;
    }

    public final void reset() {
        this.stocks.clear();
        this.demands.clear();
        this.stockLength = 0;
        this.trimLoss = 0;
        this.patterns.clear();
        this.currentPattern = null;
    }

    /**
     * Stores new Blank objects built from the input, so the caller's list can change afterwards
     * without affecting the stored demands.
     */
    public final void setDemands(List<Blank> d) {
        this.demands.clear();
        for (Blank b : d) {
            this.demands.add(new Blank(b));
        }
    }

    public final void setStocks(List<Material> s) {
        this.stocks.clear();
        for (Material m : s) {
            this.stocks.add(new Material(m));
        }
    }
}
