package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.BaseIntentBuilder;
import unnamed.EditNameEditorListener;
import unnamed.InjectionCallback;
import unnamed.SdkHelper;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Reads the "name" extra into initialName before super.onCreate, so setupViews can prefill it.
 */
public final class EditNameActivity_ extends EditNameActivity
  implements ViewFinder, InjectionCallback
{
  private final ViewNotifier injector;
  
  public EditNameActivity_()
  {
    ViewNotifier localViewNotifier = new ViewNotifier();
    this.injector = localViewNotifier;
  }
  
  public static EditNameActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new EditNameActivity_.IntentBuilder(paramContext);
  }
  
  private void inject(Bundle paramBundle)
  {
    ViewNotifier.registerCallback(this);
    // The extra is read while the notifier swap is active, before the layout or views exist.
    loadNameExtra();
  }
  
  private void loadNameExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // With no "name" key, initialName stays null and any input counts as a change.
    if ((localBundle != null) && (localBundle.containsKey("name"))) {
      this.initialName = localBundle.getString("name");
    }
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back key (code 4) below API level 5 calls onBackPressed manually. Repeat events are ignored.
    if ((SdkHelper.getSdkVersion() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous current notifier is restored right after super.onCreate, so the swap does not
    // outlive it.
    ViewNotifier localViewNotifier = ViewNotifier.setCurrent(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    ViewNotifier.setCurrent(localViewNotifier);
    setContentView(R.layout.activity_edit_name);
  }
  
  @Override
  public void onInjected(ViewFinder paramViewFinder)
  {
    this.inputText = ((EditText)paramViewFinder.findViewById(R.id.input_text));
    this.header = ((CustomHeaderView)paramViewFinder.findViewById(R.id.header));
    // The editor action listener is attached only when the layout has R.id.input_text. setupViews
    // still dereferences inputText, so the layout must provide it.
    if (this.inputText != null) {
      this.inputText.setOnEditorActionListener(new EditNameEditorListener(this));
    }
    setupViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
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
    // Refreshes initialName from a new intent. The text already shown is not reset.
    loadNameExtra();
  }
  
  public static class IntentBuilder
    extends BaseIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, EditNameActivity_.class);
    }
    
    public IntentBuilder setName(String paramString)
    {
      return super.put("name", paramString);
    }
  }
}
