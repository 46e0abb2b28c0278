/*
 * Two static root checks. One tests for a Superuser.apk file under /system/app. The other collects
 * the lines printed by a which lookup for su.
 */
package com.melrarix.secuvoice.melrarix.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootDetector {
    public LockSettings preferences;

    public static boolean hasSuperuserApk() {
        try {
            // Any exception from the file check, such as a SecurityException, counts as the file
            // being absent.
            return new File("/system/app/Superuser.apk").exists();
        } catch (Exception e) {
            return false;
        }
    }

    // runs "which su" and returns its output lines, or null if the command cannot be started
    public static ArrayList findSuBinaries() {
        String[] strArr = new String[]{"/system/xbin/which", "su"};
        ArrayList arrayList = new ArrayList();
        Process process;
        try {
            process = Runtime.getRuntime().exec(strArr);
        } catch (Exception e) {
            return null;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                // End of output returns every line read. The list is empty when which prints
                // nothing.
                if (readLine == null) {
                    return arrayList;
                }
                arrayList.add(readLine);
            }
        } catch (Exception e) {
            // A read failure is logged, and the lines read so far are still returned below.
            e.printStackTrace();
        } finally {
            // Also closes the process's streams.
            process.destroy();
        }
        return arrayList;
    }
}
