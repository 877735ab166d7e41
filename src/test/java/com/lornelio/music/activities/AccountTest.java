package com.lornelio.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;

import org.junit.Test;

import backend.Store;
import unnamed.UserSession;

/** Login, logout, profile editing and account binding (J28-J31). */
public class AccountTest extends AppTestSupport {

    @Test
    public void guestSignsInWithQqAndGoesOnToWhereHeWasGoing() {
        UserSession.logout(app());
        Activity login = route("http://www.tunehub.example/setting");
        assertEquals(LoginActivity_.class, login.getClass());
        login.findViewById(R.id.qq_btn).performClick();
        waitFor("login", () -> UserSession.getCurrentUserId() != 0);
        Store.User user = store().user(UserSession.getCurrentUserId());
        assertEquals("qq", user.accounts.get(0).platform);
        next(SettingActivity_.class);
        assertTrue(login.isFinishing());
    }
}
