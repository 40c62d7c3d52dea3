// Stand-in for the nabinbhandari Android permissions helper: no registry here serves it.
// Only the members the app calls: runs the handler when all permissions are granted,
// otherwise asks for them from the activity.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class b {
    static final int REQUEST_CODE = 6739;

    public static void a(Context context, String[] permissions, String rationale, b.a options,
                         com.nabinbhandari.android.permissions.a handler) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    // Only asks and returns, so the handler never runs after a later grant,
                    // whereas the library calls it once the user grants; rationale and options are
                    // ignored.
                    ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
                }
                return;
            }
        }
        handler.a();
    }

    // Options: dialog titles.
    public static class a {
        String rationaleDialogTitle;
        String settingsDialogTitle;

        public a a(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public a b(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }
}
