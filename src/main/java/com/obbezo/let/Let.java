/*
 * Handles the result of a runtime permission request. It looks up the task stored under the
 * request code and checks each grant result. If nothing was denied, the task runs, and any
 * exception it throws is wrapped in LetException. Otherwise the denied permissions, each flagged
 * when the user chose never to be asked again, go to the target if it implements
 * RuntimePermissionListener.
 */
package com.obbezo.let;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public final class Let {

    public static void handle(final Object target, int requestCode, final String[] permissions, int[] grantResults) {
        final DelayedTasks.Task task = DelayedTasks.get(requestCode);
        if (task != null) {
            final List<DeniedPermission> deniedPermissions = new ArrayList<>();
            final LetContext context = new LetContext(target);
            // Each index of permissions is paired with the same index of grantResults. An empty
            // permissions array yields no denials, so the task runs.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, a false rationale answer is taken to mean the user checked
                    // never ask again.
                    final boolean neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(context.getActivity(), permissions[i]);
                    deniedPermissions.add(
                            new DeniedPermission(permissions[i], neverAsk)
                    );
                    Logger.log("\t" + permissions[i] + " denied" + (neverAsk ? " with Never Ask Again checked." : ""));
                }
            }
            if (deniedPermissions.isEmpty()) {
                try {
                    Logger.log("<<< Required permissions granted");
                    task.execute();
                } catch (Exception e) {
                    throw new LetException("Delayed Execution Failed!", e);
                }
            } else {
                RuntimePermissionListener listener = null;
                // A target that is not a listener gets no callback for denials; only the log line
                // records them.
                if (RuntimePermissionListener.class.isInstance(target)) {
                    listener = (RuntimePermissionListener) target;
                }
                if (listener != null) {
                    Logger.log("<<< should handle denied permissions");
                    listener.onPermissionDenied(deniedPermissions);
                }
            }
        } else {
            Logger.log("No delayed task to execute.");
        }
    }
}
