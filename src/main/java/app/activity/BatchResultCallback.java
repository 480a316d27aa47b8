/*
 * Ends the guided tour on the batch screen by returning a fixed sample list of pieces as if the
 * user had saved it. It then finishes the activity and posts an event on the default EventBus.
 */
package app.activity;

import android.content.Intent;

import java.util.ArrayList;

import app.model.Blank;

import app.guide.ChooseDialog;
import app.guide.ChooseEvent;

import app.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class BatchResultCallback implements ChooseDialog.ChooseCallback {
    public final BatchActivity activity;

    public BatchResultCallback(BatchActivity batchActivity) {
        this.activity = batchActivity;
    }

    @Override
    public final void onGuideStart() {
    }

    /**
     * Builds 13 sample blanks named "1" to "13", each with a length and a count. For example, "2"
     * is 1685 long with count 320. They are returned under the same key "a" and result code 1642
     * that saveContent uses, so the caller cannot tell them apart from user-entered rows.
     */
    @Override
    public final void onGuideEnd() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Blank("1", 2085, 40));
        arrayList.add(new Blank("2", 1685, 320));
        arrayList.add(new Blank("3", 1485, 40));
        arrayList.add(new Blank("4", 1444, 40));
        arrayList.add(new Blank("5", 1385, 200));
        arrayList.add(new Blank("6", 1185, 40));
        arrayList.add(new Blank("7", 1172, 120));
        arrayList.add(new Blank("8", 807, 80));
        arrayList.add(new Blank("9", 770, 80));
        arrayList.add(new Blank("10", 685, 120));
        arrayList.add(new Blank("11", 621, 240));
        arrayList.add(new Blank("12", 585, 40));
        arrayList.add(new Blank("13", 556, 120));
        Intent intent = new Intent();
        intent.putExtra("a", arrayList);
        activity.setResult(1642, intent);
        activity.finish();
        // Posted after finish(), so subscribers learn that the tour step ended after the result is
        // set.
        EventBus.getDefault().post(new MessageEvent(3));
    }

    @Override
    public final void onGuideStep(ChooseEvent chooseEvent) {
    }
}
