/*
 * A single shared instance checks that the ViewStructure argument is not null and then calls the
 * ViewStructure method of the same name. Callers use it to build an autofill or assist view tree:
 * reserve child slots, create each child, then set its bounds and resource id.
 */
package autofill;

import android.view.ViewStructure;

import kotlin.jvm.internal.Intrinsics;

public final class StructureBuilder {

    public static final StructureBuilder instance = new StructureBuilder();

    /**
     * Returns the index of the first of the num new slots, so the new children use indexes from
     * that value up to value plus num minus one.
     */
    public final int addChildCount(ViewStructure structure, int num) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.addChildCount(num);
    }

    /**
     * index must name a slot that addChildCount or setChildCount has already reserved.
     */
    public final ViewStructure newChild(ViewStructure structure, int index) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.newChild(index);
    }

    /**
     * left and top are relative to the parent, and scrollX and scrollY give the view's own scroll
     * offset.
     */
    public final void setDimens(
            ViewStructure structure,
            int left,
            int top,
            int scrollX,
            int scrollY,
            int width,
            int height
    ) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    /**
     * The package, type and entry strings are the parts of the view's resource name and may be
     * null when viewId has no resource.
     */
    public final void setId(
            ViewStructure structure,
            int viewId,
            String idPackage,
            String idType,
            String idEntry
    ) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setId(viewId, idPackage, idType, idEntry);
    }

}
