/*
 * Private shared preferences with one string field, staticKeystorePass, stored in a file named
 * after the context's class.
 */
package com.melrarix.secuvoice.settings;

import android.content.Context;

public final class UnsecurePreferences
    extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper
{


    public UnsecurePreferences(
        Context context) {
        super(context.getSharedPreferences(preferencesName(context), Context.MODE_PRIVATE));
    }

    /**
     * The package prefix is dropped only when a dot follows it. With package a.b, class
     * a.b.ui.Main gives ui.Main_UnsecureSettings, while a class outside the package keeps its full
     * name. Different context classes therefore open different files.
     */
    private static String preferencesName(Context context) {
        StringBuilder packageNameBuilder = new StringBuilder();
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageNameLen = packageName.length();
        if ( className.startsWith(packageName)
                && className.length( ) > packageNameLen
                && className.charAt(packageNameLen) == '.' ) {
            className = className.substring( packageNameLen + 1 );
        }

        packageNameBuilder.append( className );
        packageNameBuilder.append("_UnsecureSettings");
        return packageNameBuilder.toString();
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getStaticKeystorePass() {
        return stringField("staticKeystorePass", "");
    }

}
