/*
 * Supplies Gson with the full generic type ArrayList<SongListResponse> for decoding the friends
 * data array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class AddFriendsTypeToken extends TypeToken<ArrayList<SongListResponse>> { final AddFriendsCallback owner; AddFriendsTypeToken(AddFriendsCallback callback) { super(); this.owner = callback; } }
