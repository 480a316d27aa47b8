package app.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A top-level group of the name tab (type 0 of the expandable adapter): a title, a subtitle and
 * its name rows.
 */
public final class CategoryItem extends AbstractExpandableItem<MenuItem2> implements MultiItemEntity {
    public String title;
    public String subTitle;

    public CategoryItem(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
