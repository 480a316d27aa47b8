/*
 * Adapts a Toolbar into an action bar whose options menu is built by a Window.Callback.
 * invalidateMenu posts updateMenuTask on the next animation frame, which clears the menu and lets
 * the callback create and prepare panel 0 while item-change dispatch is paused. Menu callbacks are
 * installed lazily the first time ensureMenu runs, and item clicks, submenu opens and menu closes
 * are all forwarded to the same window callback. Visibility changes fan out to the registered
 * listeners.
 */
package app.ui;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.view.ViewCompat;

public final class ToolbarMenuWrapper extends ActionBarBase {

    public final ToolbarWidgetWrapper toolbarWrapper;
    public final Window.Callback windowCallback;
    public boolean menuPrepared;
    public boolean menuVisible;
    public boolean toolbarMenuReady;
    public final NoOpCallback defaultCallback;
    public ArrayList<ActionBarBase.MenuVisibilityListener> menuVisibilityListeners = new ArrayList();
    /**
     * Rebuilds the menu from scratch; if the callback declines to create or prepare it, the menu
     * is left empty. Pausing dispatch batches the changes into one notification, and the finally
     * block resumes dispatch even when a callback throws.
     */
    public final Runnable updateMenuTask = new Runnable(){

        @Override
        public final void run() {
            Menu menu = ToolbarMenuWrapper.this.ensureMenu();
            MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
            if (menuBuilder != null) {
                menuBuilder.stopDispatchingItemsChanged();
            }
            try {
                menu.clear();
                // Preparation is skipped when creation returns false, because of the
                // short-circuit.
                if (!ToolbarMenuWrapper.this.windowCallback.onCreatePanelMenu(0, menu) || !ToolbarMenuWrapper.this.windowCallback.onPreparePanel(0, null, menu)) {
                    menu.clear();
                }
            }
            finally {
                if (menuBuilder != null) {
                    menuBuilder.startDispatchingItemsChanged();
                }
            }
        }
    };

    @Override
    public final void cancelMenuUpdate() {
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.updateMenuTask);
    }

    /**
     * Installs the presenter and menu-builder callbacks on the first call only, guarded by
     * menuPrepared, then returns the toolbar's current menu.
     */
    public final Menu ensureMenu() {
        if (!this.menuPrepared) {
            final ToolbarWidgetWrapper toolbarWrapper = this.toolbarWrapper;
            MenuPresenterCallback cb = new MenuPresenterCallback();
            PanelCallback menuBuilderCallback = new PanelCallback();
            final Toolbar toolbar = (Toolbar) toolbarWrapper.getViewGroup();
            // sets them on the toolbar's ActionMenuView too, when it has one
            toolbar.setMenuCallbacks(cb, menuBuilderCallback);
            this.menuPrepared = true;
        }
        return this.toolbarWrapper.getMenu();
    }

    @Override
    public final boolean onKeyShortcut(int n, KeyEvent keyEvent) {
        Menu menu = this.ensureMenu();
        if (menu != null) {
            // Without an event the virtual keyboard map (device -1) is used; keyboard type 1 is
            // numeric, so any other type puts the menu in QWERTY mode before the shortcut is
            // matched.
            int deviceId = keyEvent != null ? keyEvent.getDeviceId() : -1;
            boolean bl = KeyCharacterMap.load(deviceId).getKeyboardType() != 1;
            menu.setQwertyMode(bl);
            return menu.performShortcut(n, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final boolean closeOptionsMenu() {
        return this.toolbarWrapper.hideOverflowMenu();
    }

    @Override
    public final boolean collapseActionView() {
        if (this.toolbarWrapper.hasExpandedActionView()) {
            this.toolbarWrapper.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        // Repeated calls with the same value notify nobody; the listener count is read once before
        // the loop.
        if (visible == this.menuVisible) {
            return;
        }
        this.menuVisible = visible;
        int listenersSize = this.menuVisibilityListeners.size();
        int n = 0;
        while (n < listenersSize) {
            this.menuVisibilityListeners.get(n).onMenuVisibilityChanged();
            ++n;
        }
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.getDisplayOptions();
    }

    @Override
    public final Context getContext() {
        return this.toolbarWrapper.getContext();
    }

    @Override
    public final void dismissPopups() {
    }

    @Override
    public final boolean openOptionsMenu() {
        return this.toolbarWrapper.showOverflowMenu();
    }

    @Override
    public final void setCollapsible(boolean bl) {
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean bl) {
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        this.toolbarWrapper.setWindowTitle(charSequence);
    }

    @Override
    public final boolean invalidateMenu() {
        // Removing any pending task first merges several invalidations into one rebuild on the
        // next animation frame.
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.updateMenuTask);
        ViewCompat.postOnAnimation(this.toolbarWrapper.getViewGroup(), this.updateMenuTask);
        return true;
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Action 1 is key-up, so the menu opens on release; the event is consumed for both down
        // and up.
        if (keyEvent.getAction() == 1) {
            this.openOptionsMenu();
        }
        return true;
    }

    /**
     * Toolbar and callback must be non-null or a NullPointerException is thrown; toolbar item
     * clicks are routed to the callback's onMenuItemSelected with feature id 0.
     */
    public ToolbarMenuWrapper(Toolbar toolbar, CharSequence charSequence, Window.Callback callback) {
        Toolbar.OnMenuItemClickListener listener = new Toolbar.OnMenuItemClickListener(){

            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return ToolbarMenuWrapper.this.windowCallback.onMenuItemSelected(0, menuItem);
            }
        };
        this.toolbarWrapper = new ToolbarWidgetWrapper(Objects.requireNonNull(toolbar), false);
        callback = Objects.requireNonNull(callback);
        this.windowCallback = callback;
        this.toolbarWrapper.setWindowCallback(callback);
        toolbar.setOnMenuItemClickListener(listener);
        this.toolbarWrapper.setWindowTitle(charSequence);
        this.defaultCallback = new NoOpCallback();
    }

    public final class NoOpCallback
    implements ContentOptimizer.ActionBarMenuHandler {
        public NoOpCallback() {
        }

    }

    public final class PanelCallback
    implements MenuBuilder.Callback {
        public PanelCallback() {
        }

        @Override
        public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
            // Returns false so the builder does not treat the selection as handled; clicks reach
            // the window callback through the toolbar listener instead.
            return false;
        }

        @Override
        public final void onMenuModeChange(MenuBuilder menu) {
            // While the overflow is showing, the mode change is reported as the panel closing;
            // otherwise the panel is reported opened only if the callback agrees to prepare it.
            if (ToolbarMenuWrapper.this.toolbarWrapper.isOverflowMenuShowing()) {
                ToolbarMenuWrapper.this.windowCallback.onPanelClosed(108, menu);
            } else if (ToolbarMenuWrapper.this.windowCallback.onPreparePanel(0, null, menu)) {
                ToolbarMenuWrapper.this.windowCallback.onMenuOpened(108, menu);
            }
        }
    }

    public final class MenuPresenterCallback
    implements MenuPresenter.Callback {
        /**
         * Re-entrancy guard: a nested onCloseMenu made while popups are being dismissed returns at
         * once, so the callback hears of each close only once.
         */
        public boolean inProgress;
        public MenuPresenterCallback() {
        }

        @Override
        public final void onCloseMenu(MenuBuilder menu, boolean bl) {
            if (this.inProgress) {
                return;
            }
            this.inProgress = true;
            ToolbarMenuWrapper.this.toolbarWrapper.dismissPopupMenus();
            ToolbarMenuWrapper.this.windowCallback.onPanelClosed(108, menu);
            this.inProgress = false;
        }

        @Override
        public final boolean onOpenSubMenu(MenuBuilder menu) {
            // Returns true to mark the submenu open as handled after telling the callback.
            ToolbarMenuWrapper.this.windowCallback.onMenuOpened(108, menu);
            return true;
        }
    }

}
