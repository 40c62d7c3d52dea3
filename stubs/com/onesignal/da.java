// Stand-in for the OneSignal push SDK: no registry here serves it. Only the members the app
// calls (com.onesignal.da.f(context).a()); there is no push service here, so a() does nothing.
package com.onesignal;

import android.content.Context;

public class da {
    private da() {
    }

    public static da f(Context context) {
        return new da();
    }

    public void a() {
    }
}
