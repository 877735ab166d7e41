/*
 * Entry screen that leads to the home screen by routing HomeRoute's URI through UriRouter when
 * openMainActivity is called.
 */
package com.lornelio.music.activities;

import unnamed.HomeRoute;
import unnamed.UriRouter;

public class WelcomeActivity extends BaseActivity  {

    @Override
    public void onBackPressed() {
        // Back is ignored on the welcome screen.
    }


    public void openMainActivity(){
        UriRouter.route(this, HomeRoute.buildUri());
    }
}
