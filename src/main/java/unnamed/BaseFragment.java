package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Abstract base fragment that reuses its main view and loads its content once.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The various types of page.
     */
    public enum PageType {
        follow,
        hot,
        discover,
        topicList,
        categoryDetail,
        categoryList,
        relationFollow,
        relationFan,
        profile,
        weiboFriends,
        collectUsers,
        collectSongs,
        fullSongDetail,
        playListDetail,
        playingList,
        songDetail,
        photoDetail,
        videoDetail,
        topicDetail,
        profileSongList,
        tagDetail,
        photoHot
    }

    /** The log tag. */
    private static final String TAG = BaseFragment.class.getSimpleName();
    /** The page type. */
    public PageType pageType;
    /** The reference to the associated activity object. */
    public WeakReference<Activity> activityRef;
    /** Flag indicating whether the content has been loaded. */
    public boolean loaded = false;
    /** The main view of the fragment. */
    public View mainView;

    /**
     * The method to be invoked to load the content of the fragment.
     */
    protected abstract void loadData();

    /**
     * Creates the main view of the fragment, or detaches and reuses the existing one.
     *
     * @param resource           The resource id of the main view layout.
     * @param layoutInflater     The original layout inflater.
     * @param container          The original container.
     * @param savedInstanceState The original savedInstanceState object.
     * @return The main view.
     */
    public View createMainView(int resource, LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance and returned again on later calls, keeping
        // its state.
        if (this.mainView != null) {
            Log.d(TAG, " mainView is not null");
            // A view can have only one parent; adding it again while still attached throws
            // IllegalStateException.
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
            return mainView;
        }

        // Passing container without attaching lets the layout params resolve, while the fragment
        // manager adds the view itself.
        mainView = layoutInflater.inflate(resource, container, false);
        return mainView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Held weakly so this fragment does not keep a finished activity alive; get() may return
        // null.
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Loads the content of the fragment if it has not been loaded yet.
     */
    public void ensureLoaded() {
        if (!loaded) {
            // Set before loadData so a nested or repeated call does not load twice; nothing here
            // clears it.
            loaded = true;
            loadData();
        }
    }

}
