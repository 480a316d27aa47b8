/*
 * Gives each RecyclerView item an equal inset on all four sides, using one pixel value set at
 * construction.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies the same offset on every side of each item.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Read on every offset query, so a new value applies from the next layout pass.
	 */
	public int mOffset;

	public SpacingDecoration(int itemOffset) {
		this.mOffset = itemOffset;
	}

	@Override
	public final void getItemOffsets(
			final Rect outRect,
			View view,
			RecyclerView parent,
			RecyclerView.State state) {
		outRect.top = mOffset;
		outRect.left = mOffset;
		outRect.right = mOffset;
		outRect.bottom = mOffset;
	}
}
