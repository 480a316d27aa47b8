/*
 * Re-selects the banner pager's current item when run; Banner posts it one second after setImages.
 */
package com.pritaria.jalnovia.widget.banner;

public final class PagerRefresher implements Runnable {
    public final Banner banner;
    public PagerRefresher(Banner banner) { this.banner = banner; }
    @Override
    public final void run() {
        banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem());
    }
}
