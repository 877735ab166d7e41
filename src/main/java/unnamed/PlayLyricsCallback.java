package unnamed;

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
    parseLyrics((ApiResponse) o, response);
  }

  public void parseLyrics(ApiResponse apiResponse, Response response) {
    asc json = (asc) apiResponse;
    // Only code 2000 is handled; any other code does nothing and never schedules the hide.
    if (json.b("code").g() == 2000) {
      arw lrcs = json.b("data").m().b("lrcs").n();
      if (lrcs.a() > 0) {
        // Only the first entry is used; its double quotes are removed before parsing it as a URI.
        String lrcUrl = lrcs.a(0).toString().replaceAll("\"", "");
        PlayActivity.requestLrc(activity, Uri.parse(lrcUrl));
      } else {
        // An empty list schedules the hide instead of requesting lyrics.
        PlayActivity.triggerScheduleHide(activity);
      }
    }
  }

  @Override
  public void failure(RetrofitError error) {}

}
