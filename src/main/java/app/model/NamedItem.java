/*
 * Row model for a multi-type list adapter, holding a name, an alias, string dimensions and a
 * count.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class NamedItem implements MultiItemEntity {
	public String name;
	public String alias;
	public String length;
	public String width;
	public int count;

	public NamedItem() {
	}

	@Override
	public int getItemType() {
		// A fixed 2, so every NamedItem maps to the adapter's view type 2.
		return 2;
	}

	public NamedItem(String name, String alias, String length, String width, int count) {
		this.name = name;
		this.alias = alias;
		this.length = length;
		this.width = width;
		this.count = count;
	}
}
