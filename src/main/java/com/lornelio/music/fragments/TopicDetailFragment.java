/*
 * Shows one topic's header with a join button and a paged list of the songs posted to it.
 * initViews sets up the header, the join button and the adapter, then calls reload, which asks for
 * the topic detail with TopicDetailCallback. loadData2 separately pages the songs through
 * getFeedActivities with TopicSongsCallback. The join button opens a share popup for the topic set
 * through setTopic, after a login check.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.DividerItemDecoration;
import unnamed.BaseFragment;
import unnamed.SharePopup;
import unnamed.TopicAdapter;
import unnamed.TopicDetailCallback;
import unnamed.SubjectInfo;
import unnamed.TopicSongsCallback;
import unnamed.UserSession;

public class TopicDetailFragment extends BaseSongListFragment {

    private static final String TAG = TopicDetailFragment.class.getSimpleName();

    /**
     * Created on the first share and reused for later shares.
     */
    private SharePopup shareHelper;

    protected CustomHeaderView headerView;

    protected long topicId;
    private SubjectInfo topic;

    public void setTopic(SubjectInfo topicItem) {
        this.topic = topicItem;
    }


    /**
     * Bound once when the fragment is constructed and set on the join button in initViews.
     */
    private View.OnClickListener joinClickListener = this::onJoinClick;

    //---------点击的逻辑-------------

    public void onJoinClick(View v) {
        // The share popup opens only when checkLoginOrNavigate returns false.
        if (!UserSession.checkLoginOrNavigate(activityRef.get())) {
            showShare();
        }
    }

    private void showShare() {
        // Nothing is shown until setTopic has supplied a topic, because the popup needs its title.
        if (topic != null) {
            if (shareHelper == null) {
                shareHelper = new SharePopup();
            }
            shareHelper.show(activityRef.get(), headerView, topic.title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        pageType = BaseFragment.PageType.topicDetail;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.activity));
        LayoutInflater inflater0 = LayoutInflater.from(getActivity());
        // Inflated with no parent, then handed to the header as its right-hand view.
        View view = inflater0.inflate(R.layout.view_topic_join_btn, null);
        view.findViewById(R.id.join).setOnClickListener(joinClickListener);
        headerView.setRightLayout(view);

        TopicAdapter adapter0 = new TopicAdapter(getActivity());
        adapter0.setListener(songListListener);
        adapter = adapter0;
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                                                 R.drawable.vertical_decoration_10_dp));
        // Requests the topic detail once the views are ready; the song list is paged separately by
        // loadData2.
        reload();
    }

    @Override
    public void clearKeyword() {
        // Resets the cursor sent as next_key to "0".
        keyword = "0";
    }

    /**
     * 获取话题下的歌曲
     */
    @Override
    public void loadData2() {
        // Each page sends the topic id as aid, the user id, stype "0" and the cursor.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("aid", String.valueOf(topicId));
        params.put("uid", UserSession.getUserIdString());
        params.put("stype", "0");
        params.put("next_key", keyword);
        ApiClient.createSongApi(params).getFeedActivities(params,
                                                  new TopicSongsCallback(this));
    }

    /**
     * 获取话题的详细信息
     */
    public void reload() {
        // Only id and uid are sent, because the detail request has no cursor.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", String.valueOf(topicId));
        params.put("uid", UserSession.getUserIdString());
        ApiClient.createSongApi(params).getActivityDetail(params,
                                               new TopicDetailCallback(this));
    }
}
