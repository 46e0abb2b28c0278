package com.melrarix.secuvoice;

import android.view.Menu;
import android.view.SubMenu;

/**
 * Provides a menu and a submenu.
 */
public interface MenuHost {

    /**
     * Accessors only. Whether either may be null is left to each implementation.
     */
    Menu getMenu();
    SubMenu getSubMenu();
}
