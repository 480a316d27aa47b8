/*
 * A click listener for the home screen whose target is chosen by the code k. Code 0 opens
 * ArcStub28 with an empty "dfv" extra. Code 1 launches GlassMainActivity with false. Code 2 opens
 * ArcStub04, and any other code opens ArcStub33.
 */
package app.jalnovia.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import app.glass.GlassMainActivity;

import app.stubs.ArcStub04;
import app.stubs.ArcStub28;
import app.stubs.ArcStub33;

public final class MenuClickListener implements View.OnClickListener {
    public final int k;
    public final HomeFragment s;

    public MenuClickListener(HomeFragment s, int k) {
        this.k = k;
        this.s = s;
    }

    @Override
    public void onClick(View v) {
        switch(k) {
            case 0: {
                Activity activity = s.getActivity();
                Intent intent = new Intent(activity, ArcStub28.class);
                // The cast picks the Serializable overload of putExtra for null, so the "dfv" key
                // is present with a null value.
                intent.putExtra("dfv", (Serializable) null);
                activity.startActivity(intent);
                break;
            }
            // Although default is written before cases 1 and 2, it still runs only for codes that
            // match no case. Each branch ends in break, so none falls through.
            default: {
                Context context = s.getContext();
                context.startActivity(new Intent(context, ArcStub33.class));
                break;
            }
            case 1:
                GlassMainActivity.launch(s.getActivity(), null, false);
                break;
            case 2: {
                Activity activity = s.getActivity();
                activity.startActivity(new Intent(activity, ArcStub04.class));
                break;
            }
        }
    }
}
