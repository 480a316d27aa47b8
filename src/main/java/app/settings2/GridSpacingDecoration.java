/*
 * Gives grid items horizontal gaps that depend on the parity of their span index, plus a fixed
 * bottom gap, while items of span size 2 get no offsets.
 */
package app.settings2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration{
	
	public int spacing;
	
	public int spanCount;
	
	public int bottomSpacing;
	
	public GridSpacingDecoration(int spacing, int span){
		this.spacing = spacing;
		this.bottomSpacing = span;
	}
	
	@Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state){
		GridLayoutManager.LayoutParams layoutparams = (GridLayoutManager.LayoutParams)view.getLayoutParams();
		// The span count is fetched once from the parent's GridLayoutManager and kept for later
		// calls.
		if(spanCount == 0)
			spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
		RecyclerView.ViewHolder viewholder = parent.getChildViewHolder(view);
		int i;
		if(viewholder != null)
			i = viewholder.getAdapterPosition();
		// items spanning two columns get no offsets
		if(layoutparams.getSpanSize() == 2){
			rect.left = 0;
			rect.right = 0;
			rect.top = 0;
			rect.bottom = 0;
			return;
		}
		// Even span indexes get the full spacing on the left and half on the right, odd ones the
		// reverse; with spacing 20, index 0 gets left 20, right 10 and index 1 gets left 10, right
		// 20.
		if(layoutparams.getSpanIndex() % 2 == 0){
			rect.left = spacing;
			rect.right = spacing / 2;
		}else{
			rect.right = spacing;
			rect.left = spacing / 2;
		}
		rect.bottom = bottomSpacing;
    }
}
