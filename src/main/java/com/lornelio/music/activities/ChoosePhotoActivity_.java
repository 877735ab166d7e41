/*
 * Concrete ChoosePhotoActivity with injection. Before super.onCreate, it registers for view
 * changes, makes the window fullscreen, and reads the photo type and URI from the intent extras.
 * Setting the crop layout fires onViewChanged, which assigns the board, image, header and rotate
 * button and then runs prepareImage. The nested builder writes type and URI under the keys that
 * loadExtras reads, and setIntent reloads them.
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
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.TouchPinchImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import unnamed.ChoosePhotoClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoosePhotoActivity_ extends ChoosePhotoActivity implements OnViewChangedListener {
    /**
     * Notifier fired by every setContentView overload with findViewById as the view finder.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // holder is current while initInjection registers this activity, then the previous
        // notifier is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_clip_photo);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this::findViewById);
    }


    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The fullscreen flag is set before any layout is attached, so the crop window gets the
        // whole screen height that getTopMaskHeight measures.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Extras are read before the layout is set, because prepareImage, which runs from
        // onViewChanged, needs photoType and photoUri.
        loadExtras();
    }

    public static ChoosePhotoActivity_.ChoosePhotoIntentBuilder createIntentBuilder(Context context) {
        return new ChoosePhotoActivity_.ChoosePhotoIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return  super.onKeyDown(keyCode, event);
    }

    public static class ChoosePhotoIntentBuilder extends ActivityIntentBuilder<ChoosePhotoIntentBuilder> {

        public ChoosePhotoIntentBuilder(Context context) {
            super(context, ChoosePhotoActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A non-Activity context starts the intent without a result and drops requestCode.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public ChoosePhotoActivity_.ChoosePhotoIntentBuilder withType(PhotoType type) {
            // The keys "type" and "uri" must match those read in loadExtras.
            return super.extra("type", type);
        }

        public ChoosePhotoActivity_.ChoosePhotoIntentBuilder withUri(String uri) {
            return super.extra("uri", uri);
        }

    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.photoBoard = ((TouchPinchImageView)finder.findViewById(R.id.board));
        this.imageView = ((ImageView)finder.findViewById(R.id.image));
        this.headerView = ((CustomHeaderView)finder.findViewById(R.id.header));
        this.rotateButton = ((ImageButton)finder.findViewById(R.id.btn_rotate));
        // The click listener is attached only when the button exists, though prepareImage later
        // uses rotateButton unguarded.
        if (this.rotateButton!= null) {
            this.rotateButton.setOnClickListener(new ChoosePhotoClickListener(this));
        }
        // prepareImage dereferences photoUri, so the "uri" extra must have been supplied.
        this.prepareImage();
    }

    private void loadExtras() {
        // Each field changes only when its key is present, so a missing key keeps the earlier
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                this.photoType = ((PhotoType)extras_.getSerializable("type"));
            }

            if (extras_.containsKey("uri")) {
                this.photoUri = extras_.getString("uri");
            }
        }

    }
    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent refreshes type and URI, but nothing here reloads the image.
        super.setIntent(newIntent);
        loadExtras();
    }
}
