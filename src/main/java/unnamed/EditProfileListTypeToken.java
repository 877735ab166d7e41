package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Subclass that fixes the type argument to ArrayList<Genre> for EditProfileListCallback.
 */
class EditProfileListTypeToken extends TypeToken<ArrayList<Genre>> {
    final EditProfileListCallback parent;

    EditProfileListTypeToken(EditProfileListCallback parent) {
        this.parent = parent;
    }
}
