/*
 * Sets up the profile editor at launch. onCreate makes this class's notifier current, registers
 * the activity and reads the "uid" extra. It then restores the previous notifier after
 * super.onCreate and sets the profile layout. Setting the layout reaches onViewChanged, which
 * finds the avatar, rows, container and header, attaches click listeners to the clickable views
 * present, and calls setupViews, which starts the API loads. setIntent reads the uid again, and
 * IntentBuilder starts this class.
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
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.EditProfileAvatarClickListener;
import unnamed.EditProfileDescriptionClickListener;
import unnamed.EditProfileGenderClickListener;
import unnamed.EditProfileLocationClickListener;
import unnamed.EditProfileNameClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditProfileActivity_ extends EditProfileActivity
  implements OnViewChangedListener
{
  /**
   * Per-instance notifier, current only while inject runs inside onCreate.
   */
  private final OnViewChangedNotifier injector;
  
  public EditProfileActivity_()
  {
    OnViewChangedNotifier localViewNotifier = new OnViewChangedNotifier();
    this.injector = localViewNotifier;
  }
  
  public static EditProfileActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new EditProfileActivity_.IntentBuilder(paramContext);
  }
  
  private void loadUidExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // getLong is called only when the key exists; otherwise uid keeps its default of 0 on first
    // creation.
    if ((localBundle != null) && (localBundle.containsKey("uid"))) {
      this.uid = localBundle.getLong("uid");
    }
  }
  
  private void inject(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadUidExtra();
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the platform doesn't call onBackPressed, so a first KEYCODE_BACK press is
    // sent there; super.onKeyDown still runs.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // inject must run while this notifier is current so that registerOnViewChangedListener
    // attaches to it; the previous one is restored after super.onCreate.
    OnViewChangedNotifier localViewNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewNotifier);
    // Setting the layout notifies the injector, which leads to onViewChanged and the view binding.
    setContentView(R.layout.activity_edit_profile);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.avatarView = ((AvatarView)paramViewFinder.findViewById(R.id.avatar));
    this.descriptionItem = ((SettingItemView)paramViewFinder.findViewById(R.id.description));
    this.nameItem = ((SettingItemView)paramViewFinder.findViewById(R.id.user_name));
    this.container = ((RelativeLayout)paramViewFinder.findViewById(R.id.container));
    this.locationItem = ((SettingItemView)paramViewFinder.findViewById(R.id.location));
    this.genderItem = ((SettingItemView)paramViewFinder.findViewById(R.id.gender));
    this.headerView = ((CustomHeaderView)paramViewFinder.findViewById(R.id.header));
    // The avatar container is looked up only to attach its click listener and isn't kept in a
    // field.
    View localView = paramViewFinder.findViewById(R.id.avatar_container);
    // Each listener is attached only when its view exists in the layout, so a layout without that
    // view skips it.
    if (localView != null) {
      localView.setOnClickListener(new EditProfileAvatarClickListener(this));
    }
    if (this.nameItem != null) {
      this.nameItem.setOnClickListener(new EditProfileNameClickListener(this));
    }
    if (this.genderItem != null) {
      this.genderItem.setOnClickListener(new EditProfileGenderClickListener(this));
    }
    if (this.locationItem != null) {
      this.locationItem.setOnClickListener(new EditProfileLocationClickListener(this));
    }
    if (this.descriptionItem != null) {
      this.descriptionItem.setOnClickListener(new EditProfileDescriptionClickListener(this));
    }
    // Runs last, after every view field is set, since setupViews reads headerView and the later
    // bindUser fills the row fields.
    setupViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every setContentView call reruns onViewChanged, which calls setupViews and fetches again;
    // the EventBus guard there keeps registration to a single one.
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
    // A replacement Intent updates uid only when it carries the key.
    loadUidExtra();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, EditProfileActivity_.class);
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Only an Activity caller gets the result; other contexts start the screen and ignore the
      // request code.
      if (context instanceof Activity)
      {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      }
      else
      {
        context.startActivity(intent, lastOptions);
      }
    }
  }
}
