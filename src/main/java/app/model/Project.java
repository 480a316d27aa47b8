/*
 * Serializable bundle of a material name with material, blank, scheme and PlanResult lists.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public final class Project implements Serializable {
        public String materialName;
        public List<Material> materialList;
        public List<Blank> blankList;
        public List<CutScheme> schemeList;
        public List<PlanResult> glassScheme;
        public Project() {}
}
