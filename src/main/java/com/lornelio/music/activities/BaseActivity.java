/*
 * Base activity that the app's screens extend. It replaces fragments, reports resume and pause to
 * PageTracker, and binds or unbinds MusicService through one shared connection. It can set MIUI
 * status bar flags by reflection. When finish() leaves this package's screen alone in its task, it
 * reopens the home route. It also runs a pick-image flow: pickImage stores cropPath and starts a
 * chooser with request code 2, and onActivityResult routes the chosen URI together with cropPath
 * to the photo route. Subclasses that call bindMusicService pair it with unbindMusicService in
 * onDestroy.
 */
package com.lornelio.music.activities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lornelio.music.R;
import com.lornelio.music.core.MusicService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.AppVersion;
import unnamed.HomeRoute;
import unnamed.IMusicService;
import unnamed.MiuiUtil;
import unnamed.MusicServiceConnection;
import unnamed.PageTracker;
import unnamed.PubPhotoRoute;
import unnamed.UriRouter;

public class BaseActivity extends FragmentActivity {

    public static String getTag() {
        return TAG;
    }

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Target path saved by pickImage and read later by cropImage when the chooser returns; stays
     * empty until pickImage runs.
     */
    public String cropPath = "";
    /**
     * Optional listener for music-service connect and disconnect; null until a subclass assigns
     * it.
     */
    public ServiceListener serviceListener;
    /**
     * Starts as null and is never assigned in this class, so code reading it must allow for null.
     */
    public IMusicService helper = null;
    /**
     * One connection object serves both bindService and unbindService, so the unbind call matches
     * the earlier binding.
     */
    private ServiceConnection serviceConnection = new MusicServiceConnection(this);

    public interface ServiceListener {
        public void onServiceConnected();
        public void onServiceDisconnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void replaceFragment(Fragment fragment, int id) {
        replaceFragment(fragment, id, false);
    }

    /**
     * With addToBackStack true, a back press restores the replaced fragment; the two-argument
     * overload passes false. commit() schedules the transaction rather than running it at once.
     */
    public void replaceFragment(Fragment fragment, int id, boolean addToBackStack) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(id, fragment);
        if (addToBackStack) tx.addToBackStack(null);
        tx.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        PageTracker.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        PageTracker.pause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the top-task check happens while this activity is being
        // finished.
        openMainActivityIfNeeded();
    }

    //音乐播放
    public void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction("com.lornelio.music.Music");
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    public void unbindMusicService() {
        // unbindService throws IllegalArgumentException when nothing is bound, so calling this
        // without a prior bind, or twice, only logs a stack trace.
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the top running task. If its top activity belongs to this package, is not
     * MainActivity_, and the task holds exactly one activity, it routes to the home URI so that
     * leaving this screen does not close the app's task.
     */
    public void openMainActivityIfNeeded(){
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
        if ( list != null ) {
            ActivityManager.RunningTaskInfo runtaskinfo = list.get(0);
            ComponentName componentName = (runtaskinfo.topActivity);
            String packName = componentName.getPackageName();
            String className = componentName.getClassName();
            Log.d(TAG, " numActivities is " + runtaskinfo.numActivities + " className is: "+ className);

            if ("com.lornelio.music".equals(packName)
                    && !"com.lornelio.music.activities.MainActivity_".equals(className)
                    && runtaskinfo.numActivities == 1) {
                Log.d(TAG, " need open mainActivity ");
                UriRouter.route(this, HomeRoute.buildUri());
            }
        }
    }

    public void applyMiuiStatusBarStyle() {

        String miuiVersion = MiuiUtil.getMiuiVersionName();
        // Applies only when the MIUI version name is V6 or V7; any other value leaves the window
        // untouched.
        if ("V6".equals(miuiVersion) || "V7".equals(miuiVersion)) {
            Window window = getWindow();
            Class clazz = window.getClass();
            try {
                // Every lookup is reflective. If the class, a field or setExtraFlags is missing,
                // the matching catch logs it and the window stays as it was.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field transparent = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
                int mask1 = transparent.getInt(layoutParams);
                Field darkMode = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int mask2 = darkMode.getInt(layoutParams);
                Method extraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Passing the same combined bits as both arguments turns on both the transparent
                // and the dark-mode status bar flags.
                extraFlags.invoke(window, mask1 | mask2, mask1 | mask2);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Saves fullPath before starting the chooser, because the result arrives later in
     * onActivityResult and cropImage needs it then.
     */
    public void pickImage(String fullPath) {
        try {
            cropPath = fullPath;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (AppVersion.canHandle(this, intent)) {
                // Request code 2 must match the case 2 branch in onActivityResult.
                startActivityForResult(intent, 2);
            } else {
                Toast.makeText(this,R.string.get_picture_document, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.d(TAG, "image/* activity exception");
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored. Inside the branch, a null intent or URI makes the
        // call throw, and the catch logs it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: {
                    try {
                        cropImage(data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

            }
        }
    }

    /**
     * Builds the photo route from the picked URI and the path saved by pickImage, then routes to
     * it.
     */
    private void cropImage(Uri uri) {
        UriRouter.route(this, PubPhotoRoute.buildUri(uri, cropPath));
    }
}
