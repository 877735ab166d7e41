/*
 * Supplies memory cache limits for the image pipeline, sized from the device's per-app memory
 * class. Each get builds new params. The total size comes from a tiered rule, the entry count is
 * capped at 256 and the other limits are left at Integer.MAX_VALUE.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final ActivityManager activityManager;

    @Override
    public MemoryCacheParams get(){
        return createParams();
    }

    public MemoryCacheParamsSupplier(ActivityManager activityManager){
        this.activityManager = activityManager;
    }

    public MemoryCacheParams createParams(){
        int memCacheSize = getMemoryCacheSize();
        return new MemoryCacheParams(memCacheSize,
                //Max count of cache entries
                256,
                //Max size of cache for items removed to eviction queue
                Integer.MAX_VALUE,
                //Max cache entries for eviction queue
                Integer.MAX_VALUE,
                //Max individual size
                Integer.MAX_VALUE);
    }

    private int getMemoryCacheSize() {
        // getMemoryClass is in megabytes, so multiplying by ByteConstants.MB gives bytes.
        final int maxMemory =
                Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        final int maxSize;
        // For example, memory class 48 gives 6 MB, and memory class 128 gives 134,217,728 / 4 =
        // 33,554,432 bytes (32 MB) on API 11 and later.
        if (maxMemory < 32 * ByteConstants.MB) {
            maxSize = 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            maxSize = 6 * ByteConstants.MB;
        } else {
            if (Build.VERSION.SDK_INT < 11)
                maxSize = 8 * ByteConstants.MB;
            else
                maxSize = (int) ((long) maxMemory / 4);
        }
        return maxSize;
    }
}
