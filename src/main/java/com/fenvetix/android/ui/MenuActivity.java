/*
 * Abstract base activity that wraps a subclass's content layout in a left-side overlay drawer,
 * whose menu is built from entries the subclass supplies. The home button toggles the drawer only
 * while the fragment back stack is empty, and back closes an open drawer before doing anything
 * else. Nested runnable actions close the drawer, and can hide the error view and swap a new
 * fragment into the subclass's container.
 */
package com.fenvetix.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.LoggedInActivity;
import com.fenvetix.android.ui.base.error.view.ErrorView;
import com.fenvetix.android.ui.menu.MenuAdapter;
import com.fenvetix.android.ui.menu.MenuView;

import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

public abstract class MenuActivity extends LoggedInActivity {

    @InjectView(R.id.error_view)
    ErrorView errorView;

    protected MenuView menuView;
    protected MenuDrawer menuDrawer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.LEFT);
        menuDrawer.setContentView(getContentView());

        // prepareMenuView also assigns the menuView field, so this local and the field refer to
        // the same inflated view.
        MenuView menuView = prepareMenuView();
        menuDrawer.setMenuView(menuView);
        menuDrawer.setSlideDrawable(R.drawable.ic_navigation_drawer);
        menuDrawer.setupUpIndicator(this);
        menuDrawer.setDrawerIndicatorEnabled(true);

        // Injection must follow setContentView on the drawer, because error_view lives in the
        // content layout and is not findable before that.
        ButterKnife.inject(this);
    }

    abstract protected int getContentView();
    abstract protected int getFragmentContainerView();

    abstract protected List<MenuAdapter.MenuEntry> createMenuEntries();

    /**
     * Restores the drawer icon that onCreate sets at start-up.
     */
    public void showSlideMenuIcon() {
        menuDrawer.setSlideDrawable(R.drawable.ic_navigation_drawer);
    }

    public void showBackMenuIcon() {
        menuDrawer.setSlideDrawable(R.drawable.ic_ab_up);
    }

    private MenuView prepareMenuView() {
        menuView = (MenuView) LayoutInflater.from(getActionBar().getThemedContext())
                .inflate(R.layout.view_menu, menuDrawer.getMenuContainer(), false);
        menuView.setMenuEntries(createMenuEntries());
        return menuView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // When fragments are on the back stack, the home item is handed to the superclass instead
        // of toggling the drawer.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0 &&
                item.getItemId() == android.R.id.home) {
            menuDrawer.toggleMenu();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        if (menuDrawer.isMenuVisible()) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    public void closeMenu() {
        menuDrawer.closeMenu();
    }

    /**
     * Closes the drawer when run, so it can be passed anywhere a Runnable is expected.
     */
    protected class CloseMenuDrawerAction implements Runnable {
        @Override
        public void run() {
            closeMenu();
        }
    }

    /**
     * Closes the drawer, hides the error view and replaces the container's fragment with a new one
     * registered under the given tag.
     */
    protected abstract class ShowFragmentAction extends CloseMenuDrawerAction {

        private final String tag;

        protected ShowFragmentAction(String tag) {
            this.tag = tag;
        }

        @Override
        public void run() {
            super.run();

            errorView.hide();

            // If a fragment with this tag is already present, nothing is replaced, so choosing the
            // current entry again only closes the drawer.
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(getFragmentContainerView(), createFragment(), tag)
                        .commit();
            }
        }

        protected abstract Fragment createFragment();
    }
}
