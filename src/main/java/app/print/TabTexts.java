/*
 * Holds two string resource ids, tab_text_1 then tab_text_2, as a shared array.
 */
package app.print;

import com.pritaria.jalnovia.global.R;

public final class TabTexts {

    public static final Integer[] TAB_TEXTS = new Integer[]{
            R.string.tab_text_1,
            R.string.tab_text_2
    };
}
