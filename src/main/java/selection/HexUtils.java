package selection;

import java.util.List;

import app.model.CutScheme;

public final class HexUtils {

    /**
     * The best of the plans: the one that uses the least stock length (total x repeatCount), then
     * the one with fewer schemes; on a tie the earlier plan. Returns that plan itself, or null when
     * there is none.
     */
    public static List<CutScheme> select(List<List<CutScheme>> plans) {
        List<CutScheme> best = null;
        long bestLength = 0;
        for (List<CutScheme> plan : plans) {
            if (plan == null || plan.isEmpty()) {
                continue;
            }
            long length = 0;
            for (CutScheme scheme : plan) {
                length += (long) scheme.total * scheme.repeatCount;
            }
            if (best == null || length < bestLength || length == bestLength && plan.size() < best.size()) {
                best = plan;
                bestLength = length;
            }
        }
        return best;
    }
}
