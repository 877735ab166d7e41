/*
 * Single shared Supplier whose answer is read afresh from EnjoyApplication on each get call, so a
 * change there takes effect without a new supplier.
 */
package unnamed;

import com.facebook.common.internal.Supplier;
import com.lornelio.music.EnjoyApplication;

/**
 * Tells the image pipeline whether prefetching is on, as EnjoyApplication.isPrefetchEnabled says.
 */
public class PrefetchSupplier implements Supplier<Boolean> {

    private static final PrefetchSupplier instance = new PrefetchSupplier();

    public static PrefetchSupplier getInstance() {
        return instance;
    }

    @Override
    public Boolean get() {
        return EnjoyApplication.isPrefetchEnabled();
    }
}
