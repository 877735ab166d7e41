/*
 * Handles the photo publish response. The progress indicator is always hidden, and a response with
 * code 2000 routes to the home tab and finishes the hosting activity.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.fragments.PublishPhotoFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PublishPhotoCallback implements Callback {

	final PublishPhotoFragment fragment;

	public PublishPhotoCallback(PublishPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object apiResponse, Response response) {
		handleResponse((JsonElement) apiResponse, response);
	}

	public void handleResponse(JsonElement apiResponse, Response response){
		// This runs before parsing, so the indicator goes away even when the body cannot be read.
		PublishPhotoFragment.hideProgressFor(fragment);
		try{
			JsonObject resp = apiResponse.getAsJsonObject();

			int code = resp.get("code").getAsInt();
			if(code == 2000){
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
		PublishPhotoFragment.hideProgressFor(fragment);
	}
}
