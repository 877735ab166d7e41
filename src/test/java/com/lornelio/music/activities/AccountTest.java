/*
 * Drives the account screens end to end through Robolectric by routing URIs or launching
 * activities, clicking real views, and then checking both the UI and the backend reached through
 * store(). Sign-in completes asynchronously, so the sign-in tests wait for UserSession's current
 * user id to leave 0 before checking which platform the stored account came from and which screen
 * opens next. The profile and binding tests go from settings into the edit and bind screens and
 * poll until store values and view text agree. installWechat() runs before the login screen is
 * routed to, so the package is present when that screen is used.
 */
package com.lornelio.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChannelProvider;
import unnamed.EditNameRoute;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

/** Login, logout, profile editing and account binding. */
public class AccountTest extends AppTestSupport {

    private static final String HOST = "http://www.tunehub.example";

    @Test
    public void guestSignsInWithQqAndGoesOnToWhereHeWasGoing() {
        // As a guest, routing to the settings URI lands on the login screen; the test then expects
        // the settings screen after sign-in, so the first destination is carried through login.
        Activity login = route(HOST + "/setting");
        assertEquals(LoginActivity_.class, login.getClass());
        login.findViewById(R.id.qq_btn).performClick();
        // A current user id of 0 means nobody is signed in, so waiting for a non-zero id covers
        // the asynchronous sign-in.
        waitFor("login", () -> UserSession.getCurrentUserId() != 0);
        // The new user's first linked account records which platform created it.
        assertEquals("qq", store().user(UserSession.getCurrentUserId()).accounts.get(0).platform);
        next(SettingActivity_.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void signsInWithWechatThroughItsAnswerAndGoesHome() {
        installWechat();
        Activity login = route(HOST + "/login");
        login.findViewById(R.id.wechat_btn).performClick();
        // The sign-in answer passes through WXEntryActivity before the session is set, so this
        // screen is expected ahead of the waiting.
        next(WXEntryActivity.class);
        waitFor("login", () -> UserSession.getCurrentUserId() != 0);
        assertEquals("wechat", store().user(UserSession.getCurrentUserId()).accounts.get(0).platform);
        next(MainActivity_.class);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        UserInfo me = login("Mira Lane");
        // A push registration id is saved locally and registered on the server as the device
        // token, so the test can check below that logout removes it.
        ChannelProvider.putPref(app(), "JPUSH_REGISTER_ID", "reg-1");
        request("/api/v1.0/user/update/deviceToken.ema", "uid", "" + me.id, "token", "reg-1");
        Activity settings = settings();
        settings.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation, and the dialog's confirm button is found by its text
        // rather than by an id.
        click(ShadowDialog.getLatestDialog(), settings.getString(R.string.confirm));
        waitFor("logout", () -> UserSession.getCurrentUserId() == 0);
        assertEquals("", UserSession.getUserName(app()));
        // After logout the server no longer holds a device token for the user.
        assertNull(store().deviceToken(me.id));
        next(LoginActivity_.class);
    }

    @Test
    public void editsNameGenderAndLocation() {
        UserInfo me = login("Mira Lane");
        Activity settings = settings();
        settings.findViewById(R.id.avatar_container).performClick();
        Activity edit = next(EditProfileActivity_.class);
        // The profile loads asynchronously, and one of its texts appearing marks the screen as
        // filled.
        waitFor("profile", () -> shows(edit, "Writes songs before breakfast"));
        assertTrue(shows(edit, "Female"));

        edit.findViewById(R.id.user_name).performClick();
        Activity name = next(EditNameActivity_.class);
        ((EditText) name.findViewById(R.id.input_text)).setText("MiraSky");
        name.findViewById(R.id.right_title).performClick();
        waitFor("name saved", name::isFinishing);
        assertEquals("MiraSky", store().user(me.id).name);
        assertTrue(shows(edit, "MiraSky"));

        edit.findViewById(R.id.gender).performClick();
        // Item 0 of the gender list is expected to store "male".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("gender saved", () -> "male".equals(store().user(me.id).gender));

        edit.findViewById(R.id.location).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("location saved", () -> "101".equals(store().user(me.id).elocation)
                && "Beijing Chaoyang".equals(store().user(me.id).location));
        assertTrue(shows(edit, "Beijing Chaoyang"));
    }

    @Test
    public void anEmptyNameIsRefusedAndTheScreenStays() {
        UserInfo me = login("Mira Lane");
        // Opens the name editor directly by route, prefilled with the current name.
        UriRouter.route(settings(), EditNameRoute.buildUri(me.name));
        Activity name = next(EditNameActivity_.class);
        ((EditText) name.findViewById(R.id.input_text)).setText("");
        name.findViewById(R.id.right_title).performClick();
        // Pending work is let run, so a delayed finish or save would already show in the checks
        // below.
        settle();
        assertFalse(name.isFinishing());
        assertEquals("Mira Lane", store().user(me.id).name);
    }

    @Test
    public void bindsWeiboAndUnbindsIt() {
        UserInfo me = login("Oskar Veil");
        settings().findViewById(R.id.bind_account).performClick();
        Activity bind = next(BindAccountActivity_.class);
        TextView weibo = bind.findViewById(R.id.bind_weibo_account);
        // Waits for the accounts to load and the Weibo button to show the unbound label before
        // clicking.
        waitFor("accounts", () -> weibo.getText().toString().equals(bind.getString(R.string.bind)));
        weibo.performClick();
        waitFor("bound", () -> store().user(me.id).accounts.stream().anyMatch(a -> a.platform.equals("weibo")));
        waitFor("shown bound", () -> weibo.getText().toString().equals(bind.getString(R.string.already_bind)));

        // A second click on the same button, now labelled as already bound, unbinds the account.
        weibo.performClick();
        waitFor("unbound", () -> store().user(me.id).accounts.stream().noneMatch(a -> a.platform.equals("weibo")));
        waitFor("shown unbound", () -> weibo.getText().toString().equals(bind.getString(R.string.bind)));
    }

    /** The settings screen, as the profile tab's settings button opens it. */
    Activity settings() {
        // Launches the screen directly with an explicit intent, without going through routing.
        return launch(SettingActivity_.class, new Intent(app(), SettingActivity_.class));
    }

    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    /**
     * Finds the view carrying the given text anywhere in the dialog's window and clicks it. If
     * there is none, the test fails with a message naming the text.
     */
    static void click(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        view.performClick();
    }
}
