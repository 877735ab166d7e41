package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.FragmentBuilder;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Subclass that binds views from the layout and registers for view-change notification.
 */
public final class AddFriendsFragment_ extends AddFriendsFragment implements ViewFinder, InjectionCallback {
   private View contentView;
   private final ViewNotifier annotationState = new ViewNotifier();

   @Override
   public void a(Bundle savedInstanceState) {
      // This fragment's notifier is active only while creation runs, then the previous one is
      // restored, so registrations made during creation go to this instance.
      ViewNotifier previousNotifier = ViewNotifier.replaceNotifier(this.annotationState);
      this.init(savedInstanceState);
      super.a(savedInstanceState);
      ViewNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View findViewById(int id) {
      // Returns null before the content view exists and after e() clears it.
      return this.contentView == null?null:this.contentView.findViewById(id);
   }

   @Override
   public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView = super.a(inflater, container, savedInstanceState);
      return this.contentView;
   }

   @Override
   public void e() {
      // Cleared so lookups stop reaching views of a torn-down layout.
      this.contentView = null;
      super.e();
   }

   private void init(Bundle savedInstanceState) {
      ViewNotifier.register(this);
   }

   @Override
   public void a(View view, Bundle savedInstanceState) {
      super.a(view, savedInstanceState);
      // Runs after super.a, so the layout exists when the notifier is told the views changed.
      this.annotationState.notifyViewChanged(this);
   }

   public static AddFriendsFragment_.AddFriendsFragmentBuilder builder() {
      return new AddFriendsFragment_.AddFriendsFragmentBuilder();
   }

   @Override
   public void bindViews(ViewFinder finder) {
      this.recyclerView = (RecyclerView)finder.findViewById(R.id.recycler_view);
      this.refreshLayout = (SwipeRefreshLayout)finder.findViewById(R.id.refresh_layout);
      this.header = (CustomHeaderView)finder.findViewById(R.id.header);
      // Called only after all three fields are assigned, because loading uses them.
      this.ensureLoaded();
   }

   /**
    * build always returns AddFriendsFragment_, so fragments made here get their views bound.
    */
   public static class AddFriendsFragmentBuilder extends FragmentBuilder<AddFriendsFragment_.AddFriendsFragmentBuilder, AddFriendsFragment> {
      public AddFriendsFragment build() {
         AddFriendsFragment_ fragment_ = new AddFriendsFragment_();
         fragment_.g(args);
         return fragment_;
      }
   }
}
