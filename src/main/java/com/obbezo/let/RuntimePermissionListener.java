/*
 * A single callback that receives the whole list of refused permissions, each with its
 * never-ask-again flag.
 */
package com.obbezo.let;

import java.util.List;

/**
 * Implemented by an Activity or Fragment that wants to hear which permissions were refused.
 */
public interface RuntimePermissionListener {

    void onPermissionDenied(List<DeniedPermission> deniedPermissions);
}
