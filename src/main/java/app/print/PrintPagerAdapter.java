/*
 * Pager adapter for two tabs: the first page is a PrintSettingsFragment tagged with the section
 * number, the second a PrintSetFragment, and titles come from a string resource table indexed by
 * position.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PrintPagerAdapter extends FragmentPagerAdapter {
    public final int sectionNumber;
    public final Context context;
    
    public PrintPagerAdapter(final Context context, final FragmentManager fragmentManager, final int sectionNumber) {
        // Behavior flag 1 means only the visible page's fragment reaches RESUMED; the other stays
        // at STARTED.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.sectionNumber = sectionNumber;
    }
    
    @Override
    public final int getCount() {
        return 2;
    }
    
    @Override
    public final Fragment getItem(final int n) {
        // Any position other than 0 yields a PrintSetFragment with res_id n plus 1, so position 1
        // gets 2.
        if (n != 0) {
            final int setDefaultIndex = PrintSetFragment.DEFAULT_INDEX;
            return PrintSetFragment.Companion.newInstance(n + 1);
        }
        final int settingsDefaultIndex = PrintSettingsFragment.DEFAULT_INDEX;
        final int sectionNumber = this.sectionNumber;
        final Fragment fragment = new PrintSettingsFragment();
        final Bundle bundle = new Bundle();
        // The section number travels in the arguments bundle so it survives fragment recreation.
        bundle.putInt("section_number", sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public final CharSequence getPageTitle(final int n) {
        // Position n must be a valid index into TAB_TEXTS, whose entries are string resource ids.
        return this.context.getResources().getString(TabTexts.TAB_TEXTS[n].intValue());
    }
}
