/*
 * Single-method contract: given a LayoutInfo, return an ArrayList built from it.
 */
package app.print;

import java.util.ArrayList;

public interface PageViewsProvider {
    ArrayList buildViews(LayoutInfo layoutInfo);
}
