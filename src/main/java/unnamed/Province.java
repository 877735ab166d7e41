/*
 * Gson data model for the province list: fields are filled by reflection from the JSON keys named
 * in @SerializedName, and a province's cities come from its children array.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province with its cities, as the location list sends them; names come from the JSON key "cn".
 */
public class Province {
    @SerializedName(value = "id") public int id;
    @SerializedName(value = "cn") public String name;
    @SerializedName(value = "children") public List<City> cities;
    /**
     * Non-static inner class, so each city is tied to its Province instance.
     */
    public class City {
        @SerializedName(value = "id") public int id;
        @SerializedName(value = "cn") public String name;
    }
}
