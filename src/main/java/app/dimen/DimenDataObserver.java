package app.dimen;

import androidx.recyclerview.widget.RecyclerView;

public final class DimenDataObserver extends RecyclerView.AdapterDataObserver {

    public final DimenInputActivity activity;

    public DimenDataObserver(DimenInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        this.activity.hasChange = true;
        // Full refreshes and item removals arrive here. Save
        // stays enabled only while at least one row exists.
        this.activity.setSaveEnabled(this.activity.adapter.getData() != null && !this.activity.adapter.getData().isEmpty());
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
