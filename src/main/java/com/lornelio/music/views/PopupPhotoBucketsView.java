/*
 * Popup panel that lists media folders and reports which one the user picks. setupList creates the
 * adapter and wires the list view's item click listener, which reaches the adapter and the
 * listener through the static accessors. setPhotoBuckets hands a new folder list to the adapter,
 * which refreshes the list. Rows are PhotoBucketItemView instances, reused when the list recycles
 * them.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediaFolder;
import unnamed.PopupPhotoBucketItemClickListener;

public class PopupPhotoBucketsView extends RelativeLayout {
    public static interface BucketSelectListener {
        void onBucketSelected(MediaFolder bucket);
    }

    protected ListView listView;

    private List<MediaFolder> buckets;
    private BucketAdapter adapter;
    private BucketSelectListener listener;

    /**
     * Static accessors that let the item click helper reach the adapter and the selection
     * listener.
     */
    public static BucketAdapter getAdapter(PopupPhotoBucketsView view) {
        return view.adapter;
    }

    public static BucketSelectListener getListener(PopupPhotoBucketsView view) {
        return view.listener;
    }

    public PopupPhotoBucketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(BucketSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Calls into the adapter, so setupList must have run first, or this throws on a null adapter.
     */
    public void setPhotoBuckets(List<MediaFolder> buckets) {
        this.buckets = buckets;
        adapter.setBuckets(buckets);
    }

    protected void setupList() {
        adapter = new BucketAdapter();
        listView.setOnItemClickListener(new PopupPhotoBucketItemClickListener(this));
        listView.setAdapter(adapter);
    }

    /**
     * Inner adapter, so getView can use the outer view's context to build rows.
     */
    public class BucketAdapter extends BaseAdapter {

        private List<MediaFolder> buckets = new ArrayList<MediaFolder>();

        @Override
        public Object getItem(int position) {
            return getBucket(position);
        }

        /**
         * Keeps the given list itself rather than a copy. A null list would make getCount throw on
         * the next refresh.
         */
        public void setBuckets(List<MediaFolder> buckets) {
            this.buckets = buckets;
            notifyDataSetChanged();
        }

        public MediaFolder getBucket(int position) {
            return buckets.get(position);
        }

        /**
         * The row position doubles as its id, so ids are not stable across list changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return buckets.size();
        }

        /**
         * Reuses convertView when the list offers one. The cast assumes every row is a
         * PhotoBucketItemView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MediaFolder bucket = getBucket(position);
            if (convertView == null) {
                convertView = PhotoBucketItemView_.create(getContext(), null);
            }
            ((PhotoBucketItemView) convertView).setData(bucket);
            return convertView;
        }
    }
}
