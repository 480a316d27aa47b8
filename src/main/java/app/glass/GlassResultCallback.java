/*
 * Only onGuideEnd does work: the sample batch goes back under extra "a" with result code 1642, the
 * same channel validateAndSetResult uses, so the caller treats it like entered rows.
 */
package app.glass;

import android.content.Intent;

import java.util.ArrayList;

import app.model.Blank;

import app.guide.ChooseDialog;
import app.guide.ChooseEvent;

import org.greenrobot.eventbus.EventBus;

import app.event.MessageEvent;

/**
 * When the guided tour ends, hands a fixed list of thirteen blanks, each with count 10, back to GlassBatchActivity.
 */
public final class GlassResultCallback implements ChooseDialog.ChooseCallback {

    public final GlassBatchActivity activity;

    public GlassResultCallback(GlassBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGuideStart() {
    }

    @Override
    public final void onGuideEnd() {
        ArrayList<Blank> mBlankList = new ArrayList<>();

        // Names run from "1" to "13", with the first number decreasing from 2085 down to 556.
        mBlankList.add(new Blank("1", 2085, 40, 10));
        mBlankList.add(new Blank("2", 1685, 320, 10));
        mBlankList.add(new Blank("3", 1485, 40, 10));
        mBlankList.add(new Blank("4", 1444, 40, 10));
        mBlankList.add(new Blank("5", 1385, 200, 10));
        mBlankList.add(new Blank("6", 1185, 40, 10));
        mBlankList.add(new Blank("7", 1172, 120, 10));
        mBlankList.add(new Blank("8", 807, 80, 10));
        mBlankList.add(new Blank("9", 770, 80, 10));
        mBlankList.add(new Blank("10", 685, 120, 10));
        mBlankList.add(new Blank("11", 621, 240, 10));
        mBlankList.add(new Blank("12", 585, 40, 10));
        mBlankList.add(new Blank("13", 556, 120, 10));

        Intent result = new Intent();
        result.putExtra("a", mBlankList);
        activity.setResult(1642, result);
        // The result is set before finishing, and the MessageEvent(3) post follows the finish
        // call.
        activity.finish();
        EventBus.getDefault().post(new MessageEvent(3));
    }

    @Override
    public final void onGuideStep(ChooseEvent event) {

    }
}
