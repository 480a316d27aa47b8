/*
 * Expandable entry for the adapter library's multi-item lists, holding NamedItem children through
 * AbstractExpandableItem plus a title, a subtitle and three show flags.
 */
package app.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class MenuItem2 extends AbstractExpandableItem<NamedItem> implements MultiItemEntity {
    public boolean showSubTitle;
    public boolean showCut;
    public boolean showArrow;
    public String title;
    public String subTitle;

    public MenuItem2() {
    }

    /**
     * Subtitle form: showSubTitle is true, showCut and showArrow are false.
     */
    public MenuItem2(String title, String subTitle) {
        this.subTitle = subTitle;
        this.title = title;
        this.showCut = false;
        this.showArrow = false;
        this.showSubTitle=true;
    }

    /**
     * Arrow form: showArrow is true, showSubTitle is false, and showCut is taken from add.
     */
    public MenuItem2(String title, boolean add) {
        this.title = title;
        this.showCut = add;
        this.showArrow = true;
        this.showSubTitle=false;
    }

    /**
     * Every instance reports type 1 and level 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

}
