/*
 * Shows local images in a four-column grid, 100 at a time. loadData2 starts a background task that
 * calls loadPhotos. loadPhotos queries the page at pageOffset, may add a camera entry at the
 * front, advances pageOffset and posts the list to the UI thread, where showPhotos stops the
 * spinner and hands the items to the adapter. Automatic refresh is turned off when the fragment is
 * attached.
 */
package com.lornelio.music.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.PhotoGalleryActivity;

import java.util.List;

import unnamed.GridTopEdgeDecoration;
import unnamed.ImageQuery;
import unnamed.LocalFile;
import unnamed.MediaFolder;
import unnamed.PhotoGalleryAdapter;
import unnamed.PhotoGalleryListRunnable;
import unnamed.PhotoGalleryLoadRunnable;
import unnamed.UiHandler;

public class PhotoGalleryFragment extends BaseRefreshFragment {

    private static final String TAG = PhotoGalleryFragment.class.getSimpleName();

    /**
     * Folder passed to each image query.
     */
    private MediaFolder photoLoader = null;

    /**
     * Offset of the next page to query; it grows by 100 on every loadPhotos call.
     */
    private int pageOffset = 0;

    @Override
    public void onAttach(Activity activity) {
        // autoRefresh is set after super.onAttach(activity), so this value overrides any value set there.
        super.onAttach(activity);
        autoRefresh = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        adapter = new PhotoGalleryAdapter(activityRef.get());
        recyclerView.setAdapter(adapter);
        // The grid shows four columns.
        GridLayoutManager gridManager = new GridLayoutManager(activityRef.get(), 4);
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new GridTopEdgeDecoration(activityRef.get()));
    }

    @Override
    public void loadData2() {
        // No load starts while one is running or once loadingMore is set. A short page sets
        // loadingMore, which also stops further paging.
        if (!loadingMore && !loading) {
            UiHandler.runInBackground(PhotoGalleryLoadRunnable.create(this));
        }
    }

    private void loadPhotos() {
        // Runs on a background thread and asks for at most 100 images starting at pageOffset.
        List<LocalFile> list = ImageQuery.queryImages(activityRef.get(), photoLoader, 100, pageOffset);
        // The camera entry is added only on the first page, and only when the host is not choosing
        // a photo to upload. It goes at position 0.
        if (showCameraEntry()) {
            LocalFile extItem = new LocalFile();
            extItem.uri = Uri.parse("enjoy://camera");
            list.add(0, extItem);
        }
        // The count includes any camera entry. For example, 37 images plus the camera entry make
        // 38, which is below 100, so loadingMore is set and no later page is requested.
        if (list.size() < 100) {
            loadingMore = true;
        }
        // Advanced on the background thread before the list is posted.
        pageOffset += 100;
        // Adapter changes must happen on the UI thread, so the list is passed back through a
        // runnable.
        UiHandler.runOnUiThread(PhotoGalleryListRunnable.create(this, list));
    }

    private void showPhotos(List list) {
        // Ends the refresh spinner before the adapter is updated.
        stopRefreshing();
        if (pageOffset == 0) {
            ((PhotoGalleryAdapter)adapter).setItems(list);
        } else {
            ((PhotoGalleryAdapter)adapter).addItems(list);
        }
    }

    private boolean showCameraEntry() {
        // The host activity must be a PhotoGalleryActivity, because of this cast.
        boolean showEntry = pageOffset == 0 && ((PhotoGalleryActivity)activityRef.get()).photoType != ChoosePhotoActivity.PhotoType.uploadPhoto;
        return showEntry;
    }

    public static void callLoadPhotos(PhotoGalleryFragment fragment) {
        fragment.loadPhotos();
    }

    public static void callShowPhotos(PhotoGalleryFragment fragment, List list) {
        fragment.showPhotos(list);
    }

}
