package unnamed;

import com.lornelio.music.fragments.TopicDetailFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads a topic from data.activity and hands it to both the fragment and its adapter.
 */
public class TopicDetailCallback implements Callback {
final TopicDetailFragment fragment;
    public TopicDetailCallback(TopicDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void success(Object o, Response response) {
        handleResponse((arz)o, response);
    }

    public void handleResponse(arz apiResponse, Response response){
        asc responseObj = apiResponse.m();
        int code = responseObj.b("code").g();
        // Any code other than 2000 changes nothing.
        if(code == 2000) {
            asc data = responseObj.b("data").m().b("activity").m();
            // A plain aro instance with no custom adapters parses SubjectInfo.
            aro gson = new aro();
            SubjectInfo subjectInfo = gson.a(data, SubjectInfo.class);
            TopicDetailFragment.setTopic(fragment, subjectInfo);
            ((TopicAdapter) fragment.adapter).setTopic(subjectInfo);
        }
    }
    @Override
    public void failure(RetrofitError error) {

    }

}
