/*
 * Lists a user's published songs of one type. The list opens with the contents of
 * PlaybackQueue.queue and scrolls to the song given by songId. initViews fills the adapter from
 * that queue, registers on EventBus and posts a ProfileSongListRunnable. skipFirstLoad makes the
 * first loadData2 call do nothing, so later calls are the ones that fetch more pages from
 * "getProfilePubList". readAndScroll stops the refresh state, then scrolls so the song's position
 * sits at the top. DeleteSongEvent removes an item and redraws the list.
 */
package com.lornelio.music.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.events.DeleteSongEvent;
import com.lornelio.music.views.CustomHeaderView;

import java.util.List;
import java.util.TreeMap;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.BaseFragment;
import unnamed.DisplayUtil;
import unnamed.DividerItemDecoration;
import de.greenrobot.event.EventBus;
import unnamed.MixedFeedAdapter;
import unnamed.PlaybackQueue;
import unnamed.ProfileSongListCallback;
import unnamed.ProfileSongListRunnable;
import unnamed.ShareableItem;
import unnamed.UserSession;

public class ProfileSongListFragment extends BaseSongListFragment {
 private static final String TAG = ProfileSongListFragment.class.getSimpleName();
 protected CustomHeaderView headerView;
 protected String listName;
 /**
  * Paging cursor sent as next_key. It may come from the arguments.
  */
 public String nextKey;
 protected long songId;
 protected int songType;
 protected long visitUid;
  /**
   * True from construction until the first loadData2 call uses it up.
   */
  private boolean skipFirstLoad;
 private ApiCallback pubListCallback;

  public ProfileSongListFragment() {
   this.skipFirstLoad = true;
   this.pubListCallback = new ApiCallback(new ProfileSongListCallback(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
   return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
  }

  public void onEvent(DeleteSongEvent event) {
   ((MixedFeedAdapter) this.adapter).removeItemById(event.id);
   // Removal alone doesn't redraw, so the whole data set is marked changed.
   adapter.notifyDataSetChanged();
  }

  @Override
  public void clearKeyword() {
 // Keeps an existing cursor: "abc" stays "abc", while null or "" becomes "0".
 if (TextUtils.isEmpty(this.nextKey)) {
      this.nextKey = "0";
  }
  }

  @Override
  public void onResume() {
  super.onResume();
   headerView.updatePlayIndicator();
  }

  // Position of the song to open in the current queue, 0 when it is not there
  private int findSongPosition() {
  List<ShareableItem> songs = PlaybackQueue.queue;
   for (int i = 0; i < songs.size(); i++) {
   // Linear scan. With duplicate ids the first match wins.
   if (songs.get(i).id == this.songId) {
    return i;
   }
  }
  return 0;
  }

  @Override
 public void loadData2() {
  // The first call only clears the flag and makes no request; the second and later calls fetch.
  if (this.skipFirstLoad) {
   this.skipFirstLoad = false;
  } else {
   TreeMap<String, String> params = new TreeMap<>();
   params.put("uid", UserSession.getUserIdString());
   params.put("visit_uid", String.valueOf(this.visitUid));
   params.put("next_key", this.nextKey);
   params.put("stype", String.valueOf(this.songType));
   // The cache flag is true only while the adapter is empty.
   ApiRequest.request("getProfilePubList", params, this.pubListCallback, this.adapter.getItemCount() == 0);
  }
  }

  @Override
 public void initViews() {
  headerView.setLeftBtnBackArrow();
 if (this.listName != null) {
   headerView.setContentTitleView(this.listName);
  }
  this.pageType = BaseFragment.PageType.profileSongList;
  this.adapter = new MixedFeedAdapter(this.activityRef.get(), this.pageType);
  ((MixedFeedAdapter) this.adapter).setListener(this.songListListener);
  this.recyclerView.setHasFixedSize(true);
  this.recyclerView.setAdapter(this.adapter);
  this.recyclerView.setClipToPadding(false);
  // A 10 dp top padding with clipToPadding off pushes the first item down, while rows still draw
  // through the padding as the list scrolls.
  this.recyclerView.setPadding(0, DisplayUtil.dpToPx((Context) this.activityRef.get(), 10.0F), 0, 0);
  this.recyclerView.addItemDecoration(new DividerItemDecoration(this.activityRef.get(), 1, R.drawable.vertical_decoration_10_dp));
 // Guarded, so repeated initViews calls register only once.
 if (!EventBus.getDefault().isRegistered(this)) {
   EventBus.getDefault().register(this);
  }
  ((MixedFeedAdapter) this.adapter).setItems(PlaybackQueue.queue);
  this.refreshLayout.post(ProfileSongListRunnable.create(this));
  }

  public static void refreshAndScroll(ProfileSongListFragment ui) {
  ui.readAndScroll();
  }

  private void readAndScroll() {
 stopRefreshing();
  // An offset of 0 puts the found song at the top edge. If the song isn't found, the list scrolls
  // to position 0.
  this.layoutManager.scrollToPositionWithOffset(findSongPosition(), 0);
  }
 }
