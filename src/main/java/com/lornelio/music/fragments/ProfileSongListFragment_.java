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
import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

/**
 * Binds views and reads the list's name, uid, stype, id and nextKey from the arguments.
 */
public final class ProfileSongListFragment_ extends ProfileSongListFragment
    implements HasViews, OnViewChangedListener
{
  private View rootView;

  private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

  public void a(Bundle savedInstanceState) {
    // init runs with viewState installed, so the listener registers with this fragment's notifier.
    // The old notifier is restored afterwards.
    OnViewChangedNotifier oldViewState = OnViewChangedNotifier.replaceNotifier(this.viewState);
    init(savedInstanceState);
    super.a(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldViewState);
  }

  public View findViewById(int id) {
    // Null before inflation and after e().
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.a(inflater, container, savedInstanceState);
    return this.rootView;
  }

  public void e()
  {
    // Cleared before super.e() so later lookups return null.
    this.rootView = null;
    super.e();
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    // Binding happens only after super.a(view, ...) returns.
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
    // initViews runs on every onViewChanged, creating a new adapter each time. Its EventBus
    // registration is guarded against repeats.
    initViews();
  }

  private void readArguments() {
    Bundle args = i();
    // Missing keys leave the defaults: visitUid and songId 0, songType 0 (sent as stype "0"), and
    // nextKey null, which clearKeyword turns into "0".
    if (args != null) {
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
      // The key is "nextKey" here, while the request parameter is "next_key".
      if (args.containsKey("nextKey"))
        this.nextKey = args.getString("nextKey");
    }
  }

  public static class ProfileSongListFragmentBuilder extends FragmentBuilder<ProfileSongListFragmentBuilder, ProfileSongListFragment>
  {
    public ProfileSongListFragment build()
    {
      ProfileSongListFragment_ fragment = new ProfileSongListFragment_();
      fragment.g(this.args);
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
     * Keys used by the builder must match those in readArguments.
     */
    public ProfileSongListFragmentBuilder withNextKey(String nextKey) {
      this.args.putString("nextKey", nextKey);
      return this;
    }

    public ProfileSongListFragmentBuilder withId(long id) {
      this.args.putLong("id", id);
      return this;
    }
  }
}
