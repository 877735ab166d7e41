/*
 * Serializable Gson model for a category: id, name, description, picture and the "children" list
 * of subcategories, each holding only an id and a name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    @SerializedName(value = "id") public long id;
    @SerializedName(value = "name") public String name;
    @SerializedName(value = "children") public List<SubCategory> subCategoryList;
    @SerializedName(value = "description") public String description;
    @SerializedName(value = "picture") public String photoUri;

    public static class SubCategory implements Serializable{
        @SerializedName(value = "id") public long id;
        @SerializedName(value = "name") public String name;
    }
}
