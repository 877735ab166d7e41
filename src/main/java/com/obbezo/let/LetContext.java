/*
 * Wraps the object that asks for permissions: an Activity, a support Fragment or a platform
 * Fragment. It sends permission requests through the matching API and finds the owning Activity.
 * Any other object type throws LetException from either method.
 */
package com.obbezo.let;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public final class LetContext {

    private final Object source;

    public LetContext(final Object source) {
        this.source = source;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        if (source instanceof Activity) {
            // An Activity is checked first and asks through ActivityCompat. The fragment branches
            // call their own requestPermissions so that the result comes back to the fragment.
            ActivityCompat.requestPermissions((Activity) source, permissions, requestCode);
        } else if (source instanceof Fragment) {
            ((Fragment) source).requestPermissions(permissions, requestCode);
        } else if (source instanceof android.app.Fragment) {
            ((android.app.Fragment) source).requestPermissions(permissions, requestCode);
        } else {
            throw new LetException("Source type not supported yet!");
        }
    }

    public Activity getActivity() {
        Activity activity;
        if (source instanceof Activity) {
            activity = (Activity) source;
        } else if (source instanceof Fragment) {
            // A fragment that is not attached returns a null Activity, and Let.handle passes that
            // value on to the rationale check.
            activity = ((Fragment) source).getActivity();
        } else if (source instanceof android.app.Fragment) {
            activity = ((android.app.Fragment) source).getActivity();
        } else {
            throw new LetException("Source type not supported yet!");
        }
        return activity;
    }

}
