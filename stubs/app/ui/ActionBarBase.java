// Stand-in for appcompat's ActionBar as ToolbarMenuWrapper (a copy of appcompat's toolbar action bar) sees it: the members it overrides.
package app.ui;

import android.content.Context;
import android.view.KeyEvent;

public abstract class ActionBarBase {
    public interface MenuVisibilityListener {
        /**
         * Takes no argument here, unlike appcompat's listener, which is told whether the menu is
         * visible.
         */
        void onMenuVisibilityChanged();
    }

    public abstract void cancelMenuUpdate();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public abstract boolean closeOptionsMenu();

    public abstract boolean collapseActionView();

    public abstract void setMenuVisibility(boolean visible);

    public abstract int getDisplayOptions();

    public abstract Context getContext();

    public abstract void dismissPopups();

    public abstract boolean openOptionsMenu();

    public abstract void setCollapsible(boolean collapsible);

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void setWindowTitle(CharSequence title);

    public abstract boolean invalidateMenu();

    public abstract boolean onMenuKeyEvent(KeyEvent event);
}
