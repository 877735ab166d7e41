/*
 * Reads a topic reply for a TopicDetailFragment. On code 2000 it parses data.activity into a
 * SubjectInfo and gives the same instance to the fragment and to its TopicAdapter. Other codes and
 * failures leave the fragment untouched, and no path here calls stopRefreshing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.TopicDetailFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicDetailCallback implements Callback {
final TopicDetailFragment fragment;
    public TopicDetailCallback(TopicDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement)o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response){
        JsonObject responseObj = apiResponse.getAsJsonObject();
        int code = responseObj.get("code").getAsInt();
        if(code == 2000) {
            // The topic sits one level below data, under the activity key.
            JsonObject data = responseObj.get("data").getAsJsonObject().get("activity").getAsJsonObject();
            // A plain Gson instance with no custom adapters parses SubjectInfo.
            Gson gson = new Gson();
            SubjectInfo subjectInfo = gson.fromJson(data, SubjectInfo.class);
            fragment.setTopic(subjectInfo);
            ((TopicAdapter) fragment.adapter).setTopic(subjectInfo);
        }
    }
    @Override
    public void failure(RetrofitError error) {

    }

}
