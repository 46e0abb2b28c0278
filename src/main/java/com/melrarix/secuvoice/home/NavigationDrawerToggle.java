/*
 * Ties the drawer layout to the action bar's drawer icon and keeps the home activity's menu in
 * step with the drawer.
 */
package com.melrarix.secuvoice.home;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * The home screen's drawer toggle. The options menu is rebuilt whenever the drawer opens or
 * closes.
 */
public final class NavigationDrawerToggle extends ActionBarDrawerToggle {

    private final HomeActivity homeActivity;

    public NavigationDrawerToggle(final Activity activity, final HomeActivity homeActivity, final DrawerLayout drawerLayout, final int drawerIconRes) {
        // The two zeros are the open and close content-description string resource ids.
        super(activity, drawerLayout, drawerIconRes, 0, 0);
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onDrawerOpened(final View drawerView) {
        // The superclass updates the toggle's icon state before the menu is rebuilt.
        super.onDrawerOpened(drawerView);
        homeActivity.supportInvalidateOptionsMenu();
    }

    @Override
    public final void onDrawerClosed(final View drawerView) {
        super.onDrawerClosed(drawerView);
        homeActivity.supportInvalidateOptionsMenu();
    }
}
