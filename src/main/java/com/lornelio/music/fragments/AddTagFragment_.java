/*
 * Subclass of AddTagFragment that binds views, wires clicks and text changes, and reads arguments.
 * During onCreate it registers with its own OnViewChangedNotifier and copies the tempTags
 * argument. After the view is created, the notifier calls onViewChanged, which assigns input,
 * recyclerView and tagContainer, attaches CompleteClickListener, BackClickListener and
 * InputTextWatcher, and then calls ensureLoaded. The builder stores tempTags under the same key
 * that injectFragmentArguments reads.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.RowLayout;

import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.CompleteClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.InputTextWatcher;
import unnamed.PhotoTag;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddTagFragment_ extends AddTagFragment implements HasViews, OnViewChangedListener {
   private View contentView;
   private final OnViewChangedNotifier annotationState = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The own notifier is current only during init and super.onCreate; the earlier one is
      // restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationState);
      this.init(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View findViewById(int id) {
      return this.contentView == null?null:this.contentView.findViewById(id);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      // Cleared so findViewById returns null once the view is gone.
      this.contentView = null;
      super.onDestroyView();
   }

   private void init(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Arguments are copied before super.onCreate and before any loading, so tempTags is ready
      // when loadData reads it.
      this.injectFragmentArguments();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.annotationState.notifyViewChanged(this);
   }

   public static AddTagFragment_.AddTagFragmentBuilder builder() {
      return new AddTagFragment_.AddTagFragmentBuilder();
   }

   @Override
   public void onViewChanged(HasViews finder) {
      this.input = (EditText)finder.findViewById(R.id.add_tag_input);
      this.recyclerView = (RecyclerView)finder.findViewById(R.id.recycler_view);
      this.tagContainer = (RowLayout)finder.findViewById(R.id.tag_container);
      View view_complete = finder.findViewById(R.id.complete);
      // Each listener is attached only if the layout has that id.
      if(view_complete != null) {
         view_complete.setOnClickListener(new CompleteClickListener(this));
      }

      View view_back = finder.findViewById(R.id.back);
      if(view_back != null) {
         view_back.setOnClickListener(new BackClickListener(this));
      }

      // The same view as input, looked up again as a TextView to attach the watcher.
      TextView view_add_tag_input = (TextView)finder.findViewById(R.id.add_tag_input);
      if(view_add_tag_input != null) {
         view_add_tag_input.addTextChangedListener(new InputTextWatcher(this));
      }

      // Runs last, after the fields and listeners are in place.
      this.ensureLoaded();
   }

   private void injectFragmentArguments() {
      Bundle args_bundle = this.getArguments();
      // Without the key, tempTags stays null, and loadData then skips it.
      if(args_bundle != null && args_bundle.containsKey("tempTags")) {
         this.tempTags = (ArrayList)args_bundle.getSerializable("tempTags");
      }

   }

   public static class AddTagFragmentBuilder extends FragmentBuilder<AddTagFragment_.AddTagFragmentBuilder, AddTagFragment> {
      public AddTagFragment build() {
         AddTagFragment_ fragment_ = new AddTagFragment_();
         fragment_.setArguments(args);
         return fragment_;
      }

      public AddTagFragment_.AddTagFragmentBuilder withTempTags(ArrayList<PhotoTag> tempTags) {
         // Stored as Serializable under "tempTags", the key injectFragmentArguments reads.
         args.putSerializable("tempTags", tempTags);
         return this;
      }
   }
}
