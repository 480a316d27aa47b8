/*
 * Runs a four-slide intro built from layout resources, with a done button and navigation buttons,
 * and reports pause and resume to the MobclickAgent analytics. Done, and also skip, opens one of
 * two activities chosen by the "a" intent extra, then closes the guide. On first creation it also
 * inserts a default material record.
 */
package app.jalnovia.guide;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pritaria.jalnovia.global.R;
import com.github.appintro.AppIntro;
import com.umeng.analytics.MobclickAgent;

import app.auth.AuthUtils;

import androidx.core.content.ContextCompat;

import app.model.Material;

import app.excel.ResourceHelper;

import app.data.RecordStore;

import app.stubs.ArcStub10;
import app.stubs.ArcStub12;

public class GuideActivity extends AppIntro {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Read from the "a" extra. Only the exact value "b" selects ArcStub10; any other value,
     * including a missing extra, selects ArcStub12.
     */
    public String launchTarget;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call below so the analytics session stays
        // balanced.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // Calling equals on the literal is safe when launchTarget is null.
        if("b".equals(launchTarget)) {
            startActivity(new Intent(GuideActivity.this, ArcStub10.class));
        } else {
            startActivity(new Intent(GuideActivity.this, ArcStub12.class));
        }

        // Finishing keeps the guide from coming back when the user presses back in the next
        // screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        // Skip takes the same route as done, although setSkipButtonEnabled(false) below hides the
        // skip button.
        onDonePressed(currentFragment);
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is read before any slide exists, so onDonePressed always sees it.
        launchTarget = getIntent().getStringExtra("a");

        addSlide(GuideSlideFragment.newInstance(R.layout.guide_one));
        addSlide(GuideSlideFragment.newInstance(R.layout.guide_two));
        addSlide(GuideSlideFragment.newInstance(R.layout.guide_three));
        addSlide(GuideSlideFragment.newInstance(R.layout.guide_four));

        setBarColor(ResourceHelper.getColor2(R.color.color_55000000));
        setSeparatorColor(ResourceHelper.getColor2(R.color.color_55000000));

        setSkipButtonEnabled(false);
        setButtonsEnabled(true);

        setIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent), ResourceHelper.getColor2(R.color.white));

        setDoneText(ResourceHelper.getString2(R.string.done));
        setColorDoneText(ContextCompat.getColor(this, R.color.colorAccent));

        // A default material record is inserted on first creation only, not on recreation:
        // length 6000, count 9999, priority 0.
        if (savedInstanceState != null) {
            return;
        }
        Material material = new Material();
        material.setName(ResourceHelper.getString2(R.string.aluminium));
        // The record is tied to the current user id from AuthUtils.
        material.setPhone(AuthUtils.getUid());
        material.setLength(6000);
        material.setCount(9999);
        material.setPriority(0);

        // A failed insert is only printed, so the guide still opens normally.
        try {
            RecordStore.insertRecord(material);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
