/*
 * Download callback for a lyrics file: on success it reads the file named by lyricsText, adds the
 * text part of each line matching the activity's lyric pattern to the activity's lyric list, then
 * posts applyLyrics through UiHandler to hand that list to the adapter. On failure it shows the
 * activity's no-lyrics tip.
 */
package unnamed;

import android.text.TextUtils;

import com.lornelio.music.R;
import com.lornelio.music.activities.PlayActivity;

import java.util.regex.Matcher;

public class LyricsLoader implements DownloadCallback {

  final PlayActivity activity;
  final String lyricsText;

  public LyricsLoader(PlayActivity activity, String lyricsText) {
    this.activity = activity;
    this.lyricsText = lyricsText;
  }

  @Override
  public void onSuccess() {
    try {
      String content = CommonUtil.readFileToString(lyricsText);
      String[] lrcs = content.split("\n");
      for (int i = 0; i < lrcs.length; i++) {
        Matcher m = PlayActivity.getLrcPattern().matcher(lrcs[i]);
        if (m.find()) {
          String lrc = m.group(2);
          // Group 2 is kept only when non-empty, so a line whose pattern match carries no text
          // adds nothing.
          if (!TextUtils.isEmpty(lrc)) {
            PlayActivity.getLrcLines(activity).add(lrc);
          }
        }
      }
      UiHandler.post(LyricsApplyTask.create(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void applyLyrics() {
    // With nothing parsed, one placeholder line is added so the adapter is not handed an empty
    // list.
    if (PlayActivity.getLrcLines(activity).size() <= 0) {
      PlayActivity.getLrcLines(activity).add(activity.getString(R.string.no_lrc));
    }
    PlayActivity.getAdapter(activity).setLines(PlayActivity.getLrcLines(activity));
  }

  @Override
  public void onFailure() {
    PlayActivity.triggerPostShowNoLrcTip(activity);
  }

}
