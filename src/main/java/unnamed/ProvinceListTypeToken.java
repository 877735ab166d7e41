/*
 * Subclassing keeps the ArrayList<Province> type argument available at run time, so getType can
 * hand Gson the full generic type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Subclass that fixes the type argument to ArrayList<Province> for ProvincesCallback.
 */
class ProvinceListTypeToken extends TypeToken<ArrayList<Province>> {
    final ProvincesCallback parent;

    ProvinceListTypeToken(ProvincesCallback parent) {
        this.parent = parent;
    }
}
