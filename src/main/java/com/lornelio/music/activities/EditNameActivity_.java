/*
 * Wires up the nickname editor at launch. onCreate makes this class's notifier current, registers
 * the activity and reads the "name" extra. It then restores the previous notifier after
 * super.onCreate and sets the edit-name layout. Setting the layout reaches onViewChanged, which
 * looks up the field and header, attaches an editor-action listener to the field and calls
 * setupViews. setIntent reads the extra again, and IntentBuilder stores the name under the same
 * key.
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
import unnamed.EditNameEditorListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditNameActivity_ extends EditNameActivity
  implements OnViewChangedListener
{
  private final OnViewChangedNotifier injector;
  
  public EditNameActivity_()
  {
    OnViewChangedNotifier localViewNotifier = new OnViewChangedNotifier();
    this.injector = localViewNotifier;
  }
  
  public static EditNameActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new EditNameActivity_.IntentBuilder(paramContext);
  }
  
  private void inject(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadNameExtra();
  }
  
  private void loadNameExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // Without the key, initialName keeps its value, which is null on first creation;
    // validateAndSubmit then sends any input without spaces.
    if ((localBundle != null) && (localBundle.containsKey("name"))) {
      this.initialName = localBundle.getString("name");
    }
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the platform doesn't dispatch onBackPressed, so a first KEYCODE_BACK
    // press calls it here, which also hides the keyboard; super still gets the event.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Listeners register on the current notifier, so this one is swapped in for inject and the
    // displaced one is restored after super.onCreate.
    OnViewChangedNotifier localViewNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewNotifier);
    setContentView(R.layout.activity_edit_name);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.inputText = ((EditText)paramViewFinder.findViewById(R.id.input_text));
    this.header = ((CustomHeaderView)paramViewFinder.findViewById(R.id.header));
    // The listener is attached only when the layout has the input field.
    if (this.inputText != null) {
      this.inputText.setOnEditorActionListener(new EditNameEditorListener(this));
    }
    setupViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every layout change runs onViewChanged again, which finds the views again and reruns
    // setupViews.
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
    loadNameExtra();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, EditNameActivity_.class);
    }

    @Override
    public void startForResult(int requestCode)
    {
      // An Activity caller receives the result; any other context starts the screen, and the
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
    
    public IntentBuilder setName(String paramString)
    {
      return super.extra("name", paramString);
    }
  }
}
