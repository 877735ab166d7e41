/*
 * Retrofit callback for a lyrics lookup: the JSON body must carry code 2000, then the first entry
 * of data.lrcs is parsed as a URI and handed to requestLrc. An empty list shows the no-lyrics tip;
 * other codes and request failures do nothing.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import android.net.Uri;

import com.lornelio.music.activities.PlayActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayLyricsCallback implements Callback {

  final PlayActivity activity;

  public PlayLyricsCallback(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void success(Object o, Response response) {
    parseLyrics((JsonElement) o, response);
  }

  public void parseLyrics(JsonElement apiResponse, Response response) {
    JsonObject json = (JsonObject) apiResponse;
    if (json.get("code").getAsInt() == 2000) {
      JsonArray lrcs = json.get("data").getAsJsonObject().get("lrcs").getAsJsonArray();
      if (lrcs.size() > 0) {
        // toString on a JSON string element keeps its surrounding quotes, so they are stripped
        // before parsing.
        String lrcUrl = lrcs.get(0).toString().replaceAll("\"", "");
        PlayActivity.requestLrc(activity, Uri.parse(lrcUrl));
      } else {
        PlayActivity.triggerPostShowNoLrcTip(activity);
      }
    }
  }

  @Override
  public void failure(RetrofitError error) {}

}
