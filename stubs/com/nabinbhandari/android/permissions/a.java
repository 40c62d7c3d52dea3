// Stand-in for the nabinbhandari Android permissions helper: no registry here serves it.
// Only the members the app calls. Handler whose a() runs once the permissions are granted.
package com.nabinbhandari.android.permissions;

public abstract class a {
    public abstract void a();
}
