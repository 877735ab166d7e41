/*
 * Shows a user's profile: a header with the profile info, then a three-column grid of published
 * songs in a ProfileAdapter. initViews picks the user. visitUid is used if set, otherwise
 * visitName, and the current user if neither is given. fetchProfile requests "getProfile" and
 * fetchPublishedSongs requests "getProfilePubList", each through an ApiCallback made once in the
 * constructor. The callback classes get the fragment itself and reach its private state through
 * the static accessors. From onCreate to onDestroy the fragment is registered on EventBus, where
 * it takes profile updates, background photo picks and song deletions.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.events.DeleteSongEvent;
import com.lornelio.music.events.UpdateProfileEvent;

import java.util.TreeMap;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import de.greenrobot.event.EventBus;
import unnamed.ImageUploader;
import unnamed.PlaybackQueue;
import unnamed.ProfileAdapter;
import unnamed.ProfileBackgroundCallback;
import unnamed.ProfileFragmentCallback;
import unnamed.ProfileListRoute;
import unnamed.ProfileSongsCallback;
import unnamed.ProfileSpanSizeLookup;
import unnamed.ProfileTipPopup;
import unnamed.ProfileUserInfoCallback;
import unnamed.Refreshable;
import unnamed.SettingRoute;
import unnamed.ProfileGridSpacingDecoration;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

public class ProfileFragment extends BaseRefreshFragment implements Refreshable {
    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Id of the profile being shown. 0 means the profile is looked up by visitName.
     */
    public long visitUid;
    /**
     * Read only when visitUid is 0, and sent as visit_uname.
     */
    protected String visitName;
    protected ImageView backButton;
    protected TextView settingButton;
    private UserInfo profileInfo;
    /**
     * Assigned only through setOwnProfile. It is one of the conditions in showProfileTip.
     */
    private boolean ownProfile;
    private UserClickListener userClickListener;
    private ImageUploader.UploadCallback photoUploadListener;
    private ApiCallback pubListCallback;
    private ApiCallback profileCallback;

    /**
     * The listeners and callbacks are made once per instance, so every request from this fragment
     * reuses the same callback objects.
     */
    public ProfileFragment() {
        this.ownProfile = false;
        this.userClickListener = ProfileFragmentCallback.create(this);
        this.photoUploadListener = new ProfileBackgroundCallback(this);
        this.pubListCallback = new ApiCallback(new ProfileSongsCallback(this));
        this.profileCallback = new ApiCallback(new ProfileUserInfoCallback(this));
    }

    // Accessors used by the callback classes
    public static UserInfo getProfileInfo(ProfileFragment fragment) {
        return fragment.profileInfo;
    }

    public static void applyProfileInfo(ProfileFragment fragment, UserInfo profile) {
        fragment.applyProfileInfo(profile);
    }

    public static boolean setOwnProfile(ProfileFragment fragment, boolean ownProfile) {
        fragment.ownProfile = ownProfile;
        return ownProfile;
    }

    public static UserInfo setProfileInfo(ProfileFragment fragment, UserInfo profileInfo) {
        fragment.profileInfo = profileInfo;
        return profileInfo;
    }

    public static void fetchPublishedSongs(ProfileFragment fragment) {
        fragment.fetchPublishedSongs();
    }

    private void openUserAction(long id, String userName) {
        // PlaybackQueue.queue is the shared list that ProfileSongListFragment loads into its
        // adapter and searches for the song to scroll to, so it is set before routing.
        PlaybackQueue.setQueue(((ProfileAdapter) adapter).getItems());
        // Passes on the clicked id, the visited user id, the name and the current paging cursor.
        UriRouter.route(activityRef.get(), ProfileListRoute.buildUri(id, visitUid, userName, this.keyword, 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_profile, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        // Without an id or a name, show the current user's own profile
        if (visitUid == 0L && visitName == null) {
            // If a name was given, visitUid stays 0 and fetchProfile looks the profile up by
            // name.
            visitUid = UserSession.getCurrentUserId();
        }
        // Inside MainActivity the settings button is shown; elsewhere the back button is shown
        // instead.
        if (activityRef.get() instanceof MainActivity) {
            settingButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else {
            settingButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
        adapter = new ProfileAdapter(activityRef.get());
        ((ProfileAdapter) adapter).setOnItemClickListener(userClickListener);
        // Three spans per row. ProfileSpanSizeLookup decides how many of them each item takes.
        GridLayoutManager manager = new GridLayoutManager(activityRef.get(), 3);
        manager.setSpanSizeLookup(new ProfileSpanSizeLookup(this, manager));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        recyclerView.addItemDecoration(new ProfileGridSpacingDecoration(activityRef.get()));
    }

    @Override
    public void clearKeyword() {
        keyword = "0";
        // Clearing the cursor also reloads the profile, so a reset refetches the header data.
        fetchProfile();
    }

    public void handleClick(View anchor) {
        // Dispatches by view id. Ids other than back and setting do nothing.
        switch (anchor.getId()) {
            case R.id.back:
                activityRef.get().onBackPressed();
                break;
            case R.id.setting:
                UriRouter.route(activityRef.get(), SettingRoute.buildUri());
                break;
            default:
                break;
        }
    }

    private void fetchPublishedSongs() {
        // When the profile is looked up by name only, visitUid is 0 and no request is made.
        if (visitUid != 0) {
            boolean useCache = false;
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", UserSession.getUserIdString());
            params.put("visit_uid", String.valueOf(visitUid));
            params.put("next_key", keyword);
            // The song type is fixed at "0" here, while ProfileSongListFragment sends its own
            // songType.
            params.put("stype", "0");
            // useCache is true only when the adapter holds exactly one item.
            if (adapter.getItemCount() == 1) {
                useCache = true;
            }
            // Results go to pubListCallback, the same instance on every call.
            ApiRequest.request("getProfilePubList", params, pubListCallback, useCache);
        }
    }

    @Override
    public void loadData2() {
        // With the cursor at "0" nothing is requested here. fetchPublishedSongs is then reached
        // only through its static accessor.
        if (!"0".equals(keyword)) {
            fetchPublishedSongs();
        }
    }

    public void showProfileTip() {
        // All five conditions must hold, for example the current user's own profile shown inside
        // MainActivity with an adapter that holds just one item.
        if (profileInfo != null && UserSession.isCurrentUser(profileInfo)
                && adapter.getItemCount() == 1 && ownProfile
                && activityRef.get() instanceof MainActivity) {
            ProfileTipPopup.show(getContext(), backButton);
        }
    }

    public void fetchProfile() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        // The id takes precedence; visit_uname is sent only when visitUid is 0.
        if (visitUid != 0) {
            params.put("visit_uid", String.valueOf(visitUid));
        } else {
            params.put("visit_uname", visitName);
        }
        // Same rule as in fetchPublishedSongs: true only for exactly one adapter item.
        boolean useCache = adapter.getItemCount() == 1;
        ApiRequest.request("getProfile", params, profileCallback, useCache);
    }

    public void onEvent(UpdateProfileEvent event) {
        // Updates only the adapter; the profileInfo field keeps its old value.
        applyProfileInfo(event.profile);
    }

    public void onEvent(ChoosePhotoDoneEvent event) {
        // Only a background-photo pick that carries a bitmap starts an upload; photoUploadListener
        // receives the result.
        if (event.source == ChoosePhotoActivity.PhotoType.changeProfileBg && event.bitmap != null) {
            new ImageUploader().uploadBitmap(ImageUploader.UploadType.uploadProfileBg, event.bitmap, this.photoUploadListener);
        }
    }

    public void onEvent(DeleteSongEvent event) {
        ((ProfileAdapter) adapter).removeItemById(event.id);
    }

    private void applyProfileInfo(UserInfo profile) {
        ((ProfileAdapter) adapter).setProfile(profile);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in onCreate, so unregister runs only if a registration
        // exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a single registration if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void refresh() {
        // Any Exception from refreshList is printed and swallowed, so refresh() does not throw
        // it on to the caller.
        try {
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUserAction(ProfileFragment fragment, long id, String userName) {
        fragment.openUserAction(id, userName);
    }

    /**
     * Implemented by the object ProfileFragmentCallback.create returns, which the adapter calls
     * with an item's id and name.
     */
    public interface UserClickListener {
        void onUserClick(long id, String name);
    }
}
