/*
 * Shows the splash once per process: the static splashShown flag skips the 1000 ms delay on later
 * launches, and goToMain sets the flag, routes to the home URI and finishes.
 */
package com.lornelio.music.activities;

import com.lornelio.music.EnjoyApplication;

import unnamed.CacheRegistry;
import unnamed.HomeRoute;
import unnamed.SplashFinishTask;
import unnamed.UriRouter;

public class SplashActivity extends BaseActivity {

    protected void initContent() {
        if (EnjoyApplication.splashShown)
            goToMain();
        else
            CacheRegistry.postDelayed(SplashFinishTask.create(this), 1000);
    }

    public static void finishSplash(SplashActivity activity) {
        activity.goToMain();
    }

    private void goToMain() {
        EnjoyApplication.splashShown = true;
        UriRouter.route(this, HomeRoute.buildUri());
        SplashActivity.this.finish();
    }
}
