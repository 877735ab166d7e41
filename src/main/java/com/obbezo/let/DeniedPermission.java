/*
 * Immutable pair of final fields handed to RuntimePermissionListener. toString adds a marker only
 * when never-ask-again was checked, for example "android.permission.CAMERA (never ask again)".
 */
package com.obbezo.let;

/**
 * A permission the user refused, and whether "never ask again" was checked with it.
 */
public final class DeniedPermission {

    private final String permission;
    private final boolean neverAskAgainChecked;

    public DeniedPermission(String permission, boolean neverAskAgainChecked) {
        this.permission = permission;
        this.neverAskAgainChecked = neverAskAgainChecked;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isNeverAskAgainChecked() {
        return neverAskAgainChecked;
    }

    @Override
    public String toString() {
        return permission + (neverAskAgainChecked ? " (never ask again)" : "");
    }
}
