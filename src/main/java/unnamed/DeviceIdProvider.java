/*
 * Callers never receive null, so the result can be concatenated or compared without a check; an
 * empty result means no id was available.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's ANDROID_ID, or "" when the system has none.
 */
public class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
