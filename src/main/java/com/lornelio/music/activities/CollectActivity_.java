package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.BaseIntentBuilder;
import unnamed.InjectionCallback;
import unnamed.SdkHelper;
import unnamed.UserInfo;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Fills in CollectActivity: reads the "user" extra in onCreate and again on every setIntent, and
 * tells the injector when the layout is set. onInjected then shows the playlist fragment.
 */
public final class CollectActivity_ extends CollectActivity
  implements ViewFinder, InjectionCallback
{
  private final ViewNotifier injector;
  
  public CollectActivity_()
  {
    ViewNotifier localViewNotifier = new ViewNotifier();
    this.injector = localViewNotifier;
  }
  
  public static CollectActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new CollectActivity_.IntentBuilder(paramContext);
  }
  
  private void inject(Bundle paramBundle)
  {
    loadUserExtra();
    ViewNotifier.registerCallback(this);
  }
  
  private void loadUserExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // With no extras or no "user" key, user keeps its current value rather than being cleared.
    if ((localBundle != null) && (localBundle.containsKey("user"))) {
      this.user = ((UserInfo)localBundle.getSerializable("user"));
    }
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back key (code 4) below API level 5 is routed to onBackPressed by hand. A repeat count of 0
    // means a held key backs out only once.
    if ((SdkHelper.getSdkVersion() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous current notifier is saved and restored, so the registration in inject is tied
    // to this activity's injector.
    ViewNotifier localViewNotifier = ViewNotifier.setCurrent(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    ViewNotifier.setCurrent(localViewNotifier);
    setContentView(R.layout.activity_base_fragment);
  }
  
  @Override
  public void onInjected(ViewFinder paramViewFinder)
  {
    showPlayListFragment();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every setContentView overload notifies the injector, so view lookups happen only after the
    // layout exists.
    this.injector.notifyViewFinder(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewFinder(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewFinder(this);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Reloads the extra so user follows the newest intent.
    loadUserExtra();
  }
  
  public static class IntentBuilder
    extends BaseIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, CollectActivity_.class);
    }
    
    public IntentBuilder setUser(UserInfo paramUserInfo)
    {
      return super.put("user", paramUserInfo);
    }
  }
}
