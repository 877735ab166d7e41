/*
 * Binds ProfileSongListFragment's views and reads its arguments. onCreate makes this fragment's
 * notifier current and registers it. It reads the name, uid, stype, id and nextKey arguments
 * before super.onCreate, then restores the previous notifier. After onViewCreated, onViewChanged
 * looks up the refresh layout, recycler view and header, calls ensureLoaded, and then calls
 * initViews itself. None of the other fragments here calls initViews from its binding step. The
 * builder offers one method for each argument key.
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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileSongListFragment_ extends ProfileSongListFragment
    implements HasViews, OnViewChangedListener
{
  /**
   * The inflated root. findViewById searches only inside it.
   */
  private View rootView;

  /**
   * One notifier per instance, made current only during onCreate.
   */
  private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState) {
    // Registration and reading the arguments both happen while viewState is current, before
    // super.onCreate.
    OnViewChangedNotifier oldViewState = OnViewChangedNotifier.replaceNotifier(this.viewState);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldViewState);
  }

  public View findViewById(int id) {
    // Null before inflation and after onDestroyView().
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView;
  }

  public void onDestroyView()
  {
    // Cleared before super.onDestroyView() so later lookups return null.
    this.rootView = null;
    super.onDestroyView();
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The arguments are read in onCreate, before any view exists, so initViews already has the
    // title, user, type, song id and cursor.
    readArguments();
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens only after super.onViewCreated(view, ...) returns.
    this.viewState.notifyViewChanged(this);
  }

  public static ProfileSongListFragmentBuilder builder()
  {
    return new ProfileSongListFragmentBuilder();
  }

  public void onViewChanged(HasViews finder)
  {
    this.refreshLayout = ((SwipeRefreshLayout)finder.findViewById(R.id.refresh_layout));
    this.recyclerView = ((RecyclerView)finder.findViewById(R.id.recycler_view));
    this.headerView = ((CustomHeaderView)finder.findViewById(R.id.header));
    ensureLoaded();
    // initViews runs right after ensureLoaded, once all three view fields are bound.
    initViews();
  }

  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      // A missing key keeps its default. A null listName leaves the header title unset, a null
      // nextKey becomes "0" in clearKeyword, and visitUid, songType and songId stay 0.
      if (args.containsKey("name")) {
        this.listName = args.getString("name");
      }
      if (args.containsKey("uid")) {
        this.visitUid = args.getLong("uid");
      }
      if (args.containsKey("stype")) {
        this.songType = args.getInt("stype");
      }
      if (args.containsKey("id")) {
        this.songId = args.getLong("id");
      }
      if (args.containsKey("nextKey"))
        this.nextKey = args.getString("nextKey");
    }
  }

  public static class ProfileSongListFragmentBuilder extends FragmentBuilder<ProfileSongListFragmentBuilder, ProfileSongListFragment>
  {
    /**
     * Returns the subclass, so the argument reading and view binding above apply.
     */
    public ProfileSongListFragment build()
    {
      ProfileSongListFragment_ fragment = new ProfileSongListFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }

    public ProfileSongListFragmentBuilder withName(String name) {
      this.args.putString("name", name);
      return this;
    }

    public ProfileSongListFragmentBuilder withStype(int stype) {
      this.args.putInt("stype", stype);
      return this;
    }

    public ProfileSongListFragmentBuilder withUid(long uid) {
      this.args.putLong("uid", uid);
      return this;
    }

    /**
     * Stored under "nextKey", the key readArguments looks for; the request sends it as next_key.
     */
    public ProfileSongListFragmentBuilder withNextKey(String nextKey) {
      this.args.putString("nextKey", nextKey);
      return this;
    }

    /**
     * Id of the song that readAndScroll looks for in the shared queue.
     */
    public ProfileSongListFragmentBuilder withId(long id) {
      this.args.putLong("id", id);
      return this;
    }
  }
}
