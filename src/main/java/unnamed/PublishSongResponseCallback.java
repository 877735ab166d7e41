/*
 * Handles the song publish response, hiding the progress indicator first on both success and
 * failure. On code 2000, it parses the weibo and wechat_moment share info and tags both with their
 * channel and the pubSong action. It attaches the singer and song name to the wechat entry and
 * posts a PubSongSucEvent with the current share button selections. It then schedules the publish
 * cache clear, routes to the home tab and finishes the activity.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.events.PubSongSucEvent;
import com.lornelio.music.fragments.PublishSongFragment;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PublishSongResponseCallback implements Callback {

	final PublishSongFragment fragment;

	public PublishSongResponseCallback(PublishSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object apiResponse, Response response) {
		handleResponse((JsonElement)apiResponse, response);
	}

	public void handleResponse(JsonElement apiResponse, Response response){
		// This runs before parsing, so the indicator is gone even if parsing throws and the catch
		// below runs.
		PublishSongFragment.hideProgressFor(fragment);
		try{
			JsonObject resp = apiResponse.getAsJsonObject();

			int code = resp.get("code").getAsInt();
			if(code == 2000){
				JsonObject data = resp.get("data").getAsJsonObject();
				JsonObject shareInfo = data.get("share_info").getAsJsonObject();
				Gson gson = new Gson();
				ShareInfo weiboShareInfo = gson.fromJson(shareInfo.get("weibo").getAsJsonObject(), ShareInfo.class);
				weiboShareInfo.shareChannel = ShareInfo.ShareChannel.weibo;
				weiboShareInfo.shareAction = ShareInfo.ShareAction.pubSong;
				ShareInfo wechatShareInfo = gson.fromJson(shareInfo.get("wechat_moment").getAsJsonObject(), ShareInfo.class);
				wechatShareInfo.shareChannel = ShareInfo.ShareChannel.wechat_moment;
				wechatShareInfo.shareAction = ShareInfo.ShareAction.pubSong;

				Song song = new Song();
				song.photoUrl = fragment.song.photoUrl;
				song.singer = fragment.song.singer;
				song.songName = fragment.song.songName;

				ShareInfo.ShareSong shareSong = new ShareInfo.ShareSong();
				shareSong.singer = song.singer;
				shareSong.songName = song.songName;
				// Only the wechat entry gets shareSong. The weibo entry keeps whatever Gson
				// parsed.
				wechatShareInfo.shareSong = shareSong;

				PubSongSucEvent event = new PubSongSucEvent();
				// Button selection is read when the response arrives, so a toggle changed while
				// waiting is what gets reported.
				event.weiboSelected = fragment.weiboButton.isSelected();
				event.wechatSelected = fragment.wechatButton.isSelected();
				event.weiboShare = weiboShareInfo;
				event.wechatShare = wechatShareInfo;
				EventBus.getDefault().post(event);

				PublishSongFragment.scheduleCacheClearFor(fragment);
				UriRouter.route(fragment.activityRef.get(), HomeRoute.buildTabUri());
				fragment.activityRef.get().finish();
			}
		}catch(Exception e){
			e.printStackTrace();
			ErrorReporter.report(e);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		PublishSongFragment.hideProgressFor(fragment);
	}
}
