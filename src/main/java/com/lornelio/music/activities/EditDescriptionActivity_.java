/*
 * Sets up the description editor at launch. onCreate makes this class's notifier current,
 * registers the activity and reads the "description" extra. It then restores the previous notifier
 * after super.onCreate and sets the editor layout. Each setContentView overload notifies, so
 * onViewChanged looks up the input field and header and calls setupViews. setIntent reads the
 * extra again, and IntentBuilder stores the text under the key this class reads.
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
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Loads the "description" extra before super.onCreate, so description is already set when
 * setupViews runs from onViewChanged.
 */
public final class EditDescriptionActivity_ extends EditDescriptionActivity
  implements OnViewChangedListener
{
  /**
   * Per-instance notifier, made current only around inject so that registration lands on it.
   */
  private final OnViewChangedNotifier injector;
  
  public EditDescriptionActivity_()
  {
    OnViewChangedNotifier localViewNotifier = new OnViewChangedNotifier();
    this.injector = localViewNotifier;
  }
  
  public static EditDescriptionActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new EditDescriptionActivity_.IntentBuilder(paramContext);
  }
  
  private void inject(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadDescriptionExtra();
  }
  
  private void loadDescriptionExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // A missing Bundle or key leaves description null on first creation, so setupViews doesn't
    // pre-fill the field.
    if ((localBundle != null) && (localBundle.containsKey("description"))) {
      this.description = localBundle.getString("description");
    }
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the back key doesn't reach onBackPressed, which here also hides the
    // keyboard, so a first KEYCODE_BACK press calls it directly.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewNotifier);
    // Setting the layout notifies the injector, which leads to onViewChanged and setupViews.
    setContentView(R.layout.activity_edit_description);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // Both views must be assigned before setupViews, which reads both fields.
    this.inputText = ((EditText)paramViewFinder.findViewById(R.id.input_text));
    this.header = ((CustomHeaderView)paramViewFinder.findViewById(R.id.header));
    setupViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Passes the activity's own lookup, so listeners find views in the layout that was just set.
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
    // A new Intent replaces description only when it carries the key.
    loadDescriptionExtra();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, EditDescriptionActivity_.class);
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Callers that are Activities get a result back; other contexts start the editor without
      // one.
      if (context instanceof Activity)
      {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      }
      else
      {
        context.startActivity(intent, lastOptions);
      }
    }
    
    public IntentBuilder setDescription(String paramString)
    {
      // Same key that loadDescriptionExtra reads.
      return super.extra("description", paramString);
    }
  }
}
