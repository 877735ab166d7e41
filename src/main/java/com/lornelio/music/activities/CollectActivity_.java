/*
 * Sets up CollectActivity at launch and runs its fragment step once a layout exists. onCreate
 * makes this class's own notifier current, registers the activity with it and reads the "user"
 * extra. It then calls super.onCreate, restores the previous notifier and sets the base fragment
 * layout. Each setContentView overload tells the notifier, which calls onViewChanged.
 * IntentBuilder builds the launching Intent and stores the user under the key that loadUserExtra
 * reads.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.SdkVersionHelper;
import unnamed.UserInfo;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills in CollectActivity: reads the "user" extra in onCreate and again on every setIntent, and
 * tells the injector when the layout is set. onViewChanged then shows the playlist fragment.
 */
public final class CollectActivity_ extends CollectActivity
  implements OnViewChangedListener
{
  /**
   * Per-instance notifier. Listeners register on whichever notifier is current, so this one must
   * be current while inject runs.
   */
  private final OnViewChangedNotifier injector;
  
  public CollectActivity_()
  {
    OnViewChangedNotifier localViewNotifier = new OnViewChangedNotifier();
    this.injector = localViewNotifier;
  }
  
  public static CollectActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new CollectActivity_.IntentBuilder(paramContext);
  }
  
  private void inject(Bundle paramBundle)
  {
    loadUserExtra();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  private void loadUserExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // A missing Bundle or a missing key leaves userInfo unchanged.
    if ((localBundle != null) && (localBundle.containsKey("user"))) {
      this.userInfo = ((UserInfo)localBundle.getSerializable("user"));
    }
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the platform doesn't dispatch onBackPressed, so a first, unrepeated back
    // key press (KEYCODE_BACK) is routed there here; super still sees the event.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the notifier it displaces, which is kept so it can be restored once
    // super.onCreate is done.
    OnViewChangedNotifier localViewNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewNotifier);
    // Goes through the setContentView override below, which leads to onViewChanged.
    setContentView(R.layout.activity_base_fragment);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    showCollectFragment();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.injector.notifyViewChanged(this::findViewById);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this::findViewById);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this::findViewById);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reads the extra so that a replacement Intent updates userInfo.
    loadUserExtra();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, CollectActivity_.class);
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Only an Activity can receive a result; any other context just starts the screen, and the
      // request code goes unused.
      if (context instanceof Activity)
      {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      }
      else
      {
        context.startActivity(intent, lastOptions);
      }
    }
    
    public IntentBuilder setUser(UserInfo paramUserInfo)
    {
      return super.extra("user", paramUserInfo);
    }
  }
}
