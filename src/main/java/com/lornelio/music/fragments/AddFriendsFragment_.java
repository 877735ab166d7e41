/*
 * Subclass of AddFriendsFragment that binds its views and is created through its builder. onCreate
 * registers the fragment as a listener on its own OnViewChangedNotifier, and onCreateView keeps
 * the inflated root that findViewById searches. onViewCreated then fires the notifier, whose call
 * to onViewChanged assigns recyclerView, refreshLayout and header and then calls ensureLoaded.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFriendsFragment_ extends AddFriendsFragment implements HasViews, OnViewChangedListener {
   private View contentView;
   private final OnViewChangedNotifier annotationState = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The own notifier is current only while init and super.onCreate run, so
      // registerOnViewChangedListener attaches this fragment to annotationState. The previous
      // notifier is put back afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationState);
      this.init(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View findViewById(int id) {
      // Returns null before the content view exists and after onDestroyView() clears it.
      return this.contentView == null?null:this.contentView.findViewById(id);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      // Cleared before super.onDestroyView so findViewById stops returning views from the
      // destroyed layout.
      this.contentView = null;
      super.onDestroyView();
   }

   private void init(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super.onViewCreated, so the layout exists when the notifier is told the views changed.
      this.annotationState.notifyViewChanged(this);
   }

   public static AddFriendsFragment_.AddFriendsFragmentBuilder builder() {
      return new AddFriendsFragment_.AddFriendsFragmentBuilder();
   }

   @Override
   public void onViewChanged(HasViews finder) {
      // Each lookup returns null if the layout lacks that id; the casts assume the layout's views
      // have these types.
      this.recyclerView = (RecyclerView)finder.findViewById(R.id.recycler_view);
      this.refreshLayout = (SwipeRefreshLayout)finder.findViewById(R.id.refresh_layout);
      this.header = (CustomHeaderView)finder.findViewById(R.id.header);
      // Called only after all three fields are set, so any loading it triggers sees the bound
      // views.
      this.ensureLoaded();
   }

   public static class AddFriendsFragmentBuilder extends FragmentBuilder<AddFriendsFragment_.AddFriendsFragmentBuilder, AddFriendsFragment> {
      public AddFriendsFragment build() {
         AddFriendsFragment_ fragment_ = new AddFriendsFragment_();
         // args is the bundle the builder fills; it becomes the fragment's arguments.
         fragment_.setArguments(args);
         return fragment_;
      }
   }
}
