/*
 * Serves as three callbacks in one object, chosen by the type its owner is cast to. As a Producer
 * it removes the batch at position from an LruCollector and dispatches that batch's keys. As an
 * rxjava Function it decodes the blob in column 0 of a cursor row through a CursorReader. As a
 * dialog callback it deletes a row from a BlankCutFragment's adapter. Each entry point casts owner
 * itself, so calling one with the wrong kind of owner throws ClassCastException.
 */
package app.jalnovia.cut;

import android.database.Cursor;
import android.view.View;

import java.util.HashSet;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.func.Producer;
import app.local.CursorReader;
import app.local.LruCollector;
import app.local.SetDispatcher;
import app.material2.SettingsListener;
import mutation.WriteBatch;
import com.google.android.gms.common.internal.Preconditions;
import io.reactivex.functions.Function;

/**
 * Shared callback whose work depends on the owner: rejects a batch, decodes a cursor row,
 * or deletes a blank after the delete dialog is confirmed.
 */
public final class BatchRejectAction implements DialogButtonCallback, Producer, Function<Object, Object> {
    public final Object owner;
    public final int position;

    @Override
    public final Object get() {
        LruCollector collector = (LruCollector) owner;
        int index = position;

        WriteBatch batch = collector.batches.getBatch(index);
        // A missing batch stops here with IllegalStateException before any storage is touched.
        Preconditions.checkState(batch != null, "Attempt to reject nonexistent batch!");

        collector.batches.removeBatch(batch);
        collector.batches.commit();
        collector.idIndex.remove(index);

        SetDispatcher dispatcher = collector.dispatcher;
        HashSet ids = batch.keys();
        dispatcher.dispatch(dispatcher.mapper.map(ids));

        // The keys are read from the batch a second time to build the returned value.
        return collector.dispatcher.resolve(batch.keys());
    }

    @Override
    public final Object apply(Object obj) {
        CursorReader reader = (CursorReader) owner;
        int index = position;
        Cursor cursor = (Cursor) obj;

        return reader.decode(index, cursor.getBlob(0));
    }

    public BatchRejectAction(Object owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View view) {
        BlankCutFragment fragment = (BlankCutFragment) owner;
        int position = this.position;

        // The position was taken when the delete dialog opened. If the list has shrunk since then,
        // no row is removed and the adapter is only redrawn.
        if (position >= 0 && position < fragment.blankAdapter.getData().size()) {
            fragment.blankAdapter.remove(position);
            fragment.refreshSortedLists(fragment.blankAdapter.getData(), true);

            SettingsListener listener = (SettingsListener) fragment.getActivity();
            listener.setChecked(true);
        } else {
            fragment.blankAdapter.notifyDataSetChanged();
        }

        return false;
    }
}
