/*
 * Gives Gson the generic type ArrayList<PhotoTag> for decoding the tags array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class TagsTypeToken extends TypeToken<ArrayList<PhotoTag>> { final TagsCallback owner; TagsTypeToken(TagsCallback callback) { super(); this.owner = callback; } }
