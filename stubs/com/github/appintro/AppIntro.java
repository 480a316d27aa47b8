// Stand-in for AppIntro, which no registry serves: an activity that pages through the added slide
// fragments, with a bar holding Skip, page dots and Next / Done.
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private LinearLayout bar;
    private View separator;
    private Button skipButton;
    private Button nextButton;
    private TextView indicator;
    private CharSequence doneText = "Done";
    private int doneTextColor = Color.WHITE;
    private int selectedDotColor = Color.WHITE;
    private int unselectedDotColor = Color.GRAY;
    private boolean skipEnabled = true;
    private boolean buttonsEnabled = true;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        separator = new View(this);
        root.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(v -> onSkipPressed(currentSlide()));
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> {
            if (pager.getCurrentItem() < slides.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                onDonePressed(currentSlide());
            }
        });
        bar.addView(skipButton);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton);
        root.addView(bar);
        setContentView(root);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment old = current >= 0 && current < slides.size() ? slides.get(current) : null;
                current = position;
                refreshBar();
                onSlideChanged(old, slides.get(position));
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        current = pager.getCurrentItem();
        refreshBar();
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void refreshBar() {
        int position = pager.getCurrentItem();
        boolean last = position >= slides.size() - 1;
        skipButton.setVisibility(skipEnabled && buttonsEnabled && !last ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(buttonsEnabled ? View.VISIBLE : View.INVISIBLE);
        // Next is a text button here; the library shows an arrow image button for Next and a
        // separate Done button on the last slide.
        nextButton.setText(last ? doneText : "Next");
        nextButton.setTextColor(last ? doneTextColor : Color.WHITE);
        android.text.SpannableStringBuilder dots = new android.text.SpannableStringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            int start = dots.length();
            dots.append(i == position ? "\u25CF " : "\u25CB ");
            dots.setSpan(new android.text.style.ForegroundColorSpan(i == position ? selectedDotColor : unselectedDotColor),
                    start, dots.length(), 0);
        }
        indicator.setText(dots);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void setSkipButtonEnabled(boolean enabled) {
        skipEnabled = enabled;
        refreshBar();
    }

    public void setButtonsEnabled(boolean enabled) {
        buttonsEnabled = enabled;
        refreshBar();
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        selectedDotColor = selectedIndicatorColor;
        unselectedDotColor = unselectedIndicatorColor;
        refreshBar();
    }

    public void setDoneText(CharSequence text) {
        doneText = text;
        refreshBar();
    }

    public void setColorDoneText(int color) {
        doneTextColor = color;
        refreshBar();
    }

    protected void onDonePressed(Fragment currentFragment) {
    }

    protected void onSkipPressed(Fragment currentFragment) {
    }

    protected void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }
}
