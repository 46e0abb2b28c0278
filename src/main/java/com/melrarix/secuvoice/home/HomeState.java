package com.melrarix.secuvoice.home;

import android.content.Context;

/**
 * The navigator shared by the home screen's fragments, created once per process.
 */
public final class HomeState extends HomeNavigator {

    public static HomeState instance;

    public HomeState(final Context context) {
    }
}
