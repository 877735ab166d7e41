/*
 * Shows and edits the session user's own profile. setupViews requests the profile and the province
 * list from the API and registers for EventBus events. bindUser, reached from outside callbacks
 * through accessBindUser, stores the profile and fills the avatar and text rows. Gender and
 * location are picked in dialogs and saved at once through saveProfile. Name and description taps
 * open their own screens, and ChangeUserNameAndDesEvent updates those fields. A chosen photo is
 * uploaded as the new avatar.
 */
package com.lornelio.music.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.lornelio.music.events.ChangeUserNameAndDesEvent;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.events.UpdateProfileEvent;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import java.util.List;
import java.util.TreeMap;

import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.EditDescriptionRoute;
import unnamed.EditNameRoute;
import unnamed.EditProfileAvatarListener;
import unnamed.EditProfileGenderListener;
import unnamed.EditProfileLocationConfirmListener;
import unnamed.EditProfileLocationCancelListener;
import unnamed.ProvincesCallback;
import unnamed.EditProfileCityListener;
import unnamed.EditProfileProvinceListener;
import unnamed.EditProfileSaveCallback;
import unnamed.EditProfileUserInfoListener;
import de.greenrobot.event.EventBus;
import unnamed.Province;
import unnamed.GalleryRoute;
import unnamed.ImageUploader;
import unnamed.MessageBar;
import unnamed.MessageStyle;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

public class EditProfileActivity extends BaseActivity {
    private static final String TAG = EditProfileActivity.class.getSimpleName();
    protected AvatarView avatarView;
    /**
     * Index into the current province's cities; it is reset to 0 whenever the province changes.
     */
    private int cityIndex;
    protected RelativeLayout container;
    protected SettingItemView descriptionItem;
    protected CustomHeaderView headerView;
    protected SettingItemView locationItem;
    private NumberPicker cityPicker;
    /**
     * Created with the activity and reused for every profile fetch.
     */
    private ApiCallback profileCallback = new ApiCallback(new EditProfileUserInfoListener(this));
    private NumberPicker provincePicker;
    /**
     * Null until the location list arrives, and showLocationDialog does nothing while it is null.
     */
    private List<Province> provinces;
    protected SettingItemView genderItem;
    /**
     * Index into provinces. It is kept between dialogs, so the pickers reopen on the last choice.
     */
    private int provinceIndex;
    /**
     * Null until the profile arrives through accessBindUser, and onClick checks it before acting.
     */
    private UserInfo user;
    private ImageUploader.UploadCallback uploadListener = new EditProfileAvatarListener(this);
    protected long uid;
    protected SettingItemView nameItem;

    // Static accessors used by the listener classes.
    public static UserInfo accessUser(EditProfileActivity activity) {
        return activity.user;
    }

    public static List accessSetProvinces(EditProfileActivity activity, List provinces) {
        activity.provinces = provinces;
        return provinces;
    }

    public static void accessBindUser(EditProfileActivity activity, UserInfo user) {
        activity.bindUser(user);
    }

    public static void accessShowToast(EditProfileActivity activity, String info) {
        activity.showToast(info);
    }

    protected void setupViews() {
        applyMiuiStatusBarStyle();
        this.headerView.setContentTitleView(getResources().getString(R.string.user_profile_info));
        this.headerView.setLeftBtnBackArrow();
        fetchUserInfo();
        fetchProvinces();
        // The guard stops a second setupViews call, after another setContentView, from registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.headerView.updatePlayIndicator();
    }

    private void fetchProvinces() {
        TreeMap<String, String> params = new TreeMap();
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createMiscApi(params).fetchLocations(params, new ProvincesCallback(this));
    }

    private void fetchUserInfo() {
        TreeMap<String, String> params = new TreeMap();
        params.put("uid", UserSession.getUserIdString());
        // Both uid and visit_uid are the session uid, so this fetches the user's own profile.
        params.put("visit_uid", UserSession.getUserIdString());
        ApiFactory.createUserApi(params).fetchProfile(params, this.profileCallback);
    }

    /**
     * Stores the profile before filling the rows. user.gender must be non-null, because
     * genderToLabel calls equals on it.
     */
    private void bindUser(UserInfo user) {
        this.user = user;
        this.avatarView.setData(user);
        this.nameItem.setInfoView(user.name);
        this.genderItem.setInfoView(genderToLabel(user.gender));
        this.locationItem.setInfoView(user.location);
        this.descriptionItem.setInfoView(user.description);
    }

    /**
     * Null fields in the event keep their current values. After rebinding, the updated profile is
     * posted as an UpdateProfileEvent for other subscribers.
     */
    public void onEvent(ChangeUserNameAndDesEvent event) {
        if (event.name != null) {
            this.user.name = event.name;
        }
        if (event.description != null) {
            this.user.description = event.description;
        }
        bindUser(this.user);
        UpdateProfileEvent event1 = new UpdateProfileEvent();
        event1.profile = this.user;
        EventBus.getDefault().post(event1);
    }

    public void onEvent(ChoosePhotoDoneEvent event) {
        // Only avatar uploads that carry a bitmap are handled; other photo events are ignored
        // here.
        if (event.source == ChoosePhotoActivity.PhotoType.uploadAvatar && event.bitmap != null) {
            new ImageUploader().uploadBitmap(ImageUploader.UploadType.uploadAvatar, event.bitmap, this.uploadListener);
        }
    }

    private void showToast(String info) {
        // Cancels any bars already shown first, so that messages don't stack.
        MessageBar.cancelAll();
        MessageBar.make(this, info, MessageStyle.INFO, this.container).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showLocationDialog() {
        if (this.provinces != null) {
            // A fresh layout and pickers are inflated for each dialog. The province picker is
            // filled before the city picker, which reads the city list at provinceIndex.
            View layout = getLayoutInflater().inflate(R.layout.view_select_city, null, false);
            this.provincePicker = (NumberPicker) layout.findViewById(R.id.province);
            this.provincePicker.setOnValueChangedListener(EditProfileProvinceListener.create(this));
            this.cityPicker = (NumberPicker) layout.findViewById(R.id.city);
            this.cityPicker.setOnValueChangedListener(EditProfileCityListener.create(this));
            updateProvincePicker();
            updateCityPicker(this.provinceIndex);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(R.string.ok, EditProfileLocationConfirmListener.create(this));
            builder.setNegativeButton(R.string.cancel, EditProfileLocationCancelListener.getInstance());
            builder.setView(layout);
            builder.create().show();
        }
    }

    private void onProvinceChanged(NumberPicker numberPicker, int oldIndex, int newIndex) {
        // Changing province resets the city to the first entry and refills the city picker for the
        // new province.
        this.provinceIndex = newIndex;
        this.cityIndex = 0;
        updateCityPicker(newIndex);
    }

    private void onCityChanged(NumberPicker numberPicker, int oldIndex, int newIndex) {
        this.cityIndex = newIndex;
    }

    private void onLocationConfirmed(DialogInterface dialog, int which) {
        // Example: province "A" with city "B" gives the location "A B", and enjoy_loc becomes that
        // city's id as text. Both are then saved at once.
        String province = this.provinces.get(this.provinceIndex).name;
        Province.City child = this.provinces.get(this.provinceIndex).cities.get(this.cityIndex);
        StringBuilder location = new StringBuilder();
        location.append(province).append(" ").append(child.name);
        this.locationItem.setInfoView(location.toString());
        this.user.location = location.toString();
        this.user.enjoy_loc = String.valueOf(child.id);
        saveProfile(this.user);
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {
    }

    @TargetApi(11)
    private void updateCityPicker(int index) {
        try {
            List<Province.City> cities = this.provinces.get(index).cities;
            // displayedLength is the highest index, so 3 cities give a max value of 2.
            int displayedLength = cities.size() - 1;
            String[] subs = new String[cities.size()];
            for (int i = 0; i < cities.size(); i++) {
                subs[i] = cities.get(i).name;
            }
            // Order of the setters depends on whether the range grows or shrinks.
            if (displayedLength > this.cityPicker.getMaxValue()) {
                this.cityPicker.setMinValue(0);
                this.cityPicker.setDisplayedValues(subs);
                this.cityPicker.setMaxValue(displayedLength);
            } else {
                this.cityPicker.setMinValue(0);
                this.cityPicker.setMaxValue(displayedLength);
                this.cityPicker.setDisplayedValues(subs);
            }
            // cityIndex must lie within the new range; onProvinceChanged resets it to 0 before
            // calling here.
            this.cityPicker.setValue(this.cityIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(11)
    private void updateProvincePicker() {
        String[] subs = new String[this.provinces.size()];
        for (int i = 0; i < this.provinces.size(); i++) {
            subs[i] = this.provinces.get(i).name;
        }
        // Example: 3 provinces give values 0 to 2, and the picker opens at provinceIndex.
        this.provincePicker.setMaxValue(subs.length - 1);
        this.provincePicker.setMinValue(0);
        this.provincePicker.setDisplayedValues(subs);
        this.provincePicker.setValue(this.provinceIndex);
    }

    public void onClick(View view) {
        if (this.user != null) {
            switch (view.getId()) {
                case R.id.avatar_container:
                    // Opens the photo chooser tagged uploadAvatar, the same type that
                    // onEvent(ChoosePhotoDoneEvent) checks for.
                    UriRouter.route(this, GalleryRoute.buildUri(ChoosePhotoActivity.PhotoType.uploadAvatar));
                    return;
                case R.id.gender:
                    showGenderDialog();
                    return;
                case R.id.location:
                    showLocationDialog();
                    return;
                case R.id.description:
                    UriRouter.route(this, EditDescriptionRoute.buildUri(this.user.description));
                    return;
                case R.id.user_name:
                    UriRouter.route(this, EditNameRoute.buildUri(this.user.name));
                default:
                    return;
            }
        }
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.edit_gender).setItems(R.array.gender, EditProfileGenderListener.create(this));
        builder.create().show();
    }

    /**
     * Example: choosing the female label maps back to "female". When that equals the stored gender
     * nothing is saved; otherwise the row and the profile change and saveProfile runs.
     */
    private void onGenderSelected(DialogInterface dialog, int which) {
        String gender = getResources().getStringArray(R.array.gender)[which];
        if (!this.user.gender.equals(labelToGender(gender))) {
            this.genderItem.setInfoView(gender);
            this.user.gender = labelToGender(gender);
            saveProfile(this.user);
        }
    }

    /**
     * Maps "male" and "female" to the localized labels; any other value gives an empty label.
     */
    private String genderToLabel(String gender) {
        String label = "";
        if (gender.equals("male")) {
            label = getString(R.string.male);
        }
        if (gender.equals("female")) {
            return getString(R.string.female);
        }
        return label;
    }

    /**
     * Reverse of genderToLabel: a label that matches neither localized string gives an empty code.
     */
    private String labelToGender(String gender) {
        String label = "";
        if (gender.equals(getString(R.string.male))) {
            label = "male";
        }
        if (gender.equals(getString(R.string.female))) {
            return "female";
        }
        return label;
    }

    /**
     * Sends location, city id and gender together, so each save resends all three from the current
     * profile.
     */
    private void saveProfile(UserInfo item) {
        TreeMap<String, String> params = new TreeMap();
        params.put("elocation", item.enjoy_loc);
        params.put("location", item.location);
        params.put("gender", item.gender);
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createUserApi(params).updateProfile(params, new EditProfileSaveCallback(this));
    }

    /**
     * Static hook for the cancel listener. The handler is empty, so the dialog simply closes.
     */
    public static void accessOnDialogCancel(DialogInterface dialog, int which) {
        onDialogCancel(dialog, which);
    }

    public static void accessOnLocationConfirmed(EditProfileActivity activity, DialogInterface dialog, int which) {
        activity.onLocationConfirmed(dialog, which);
    }

    public static void accessOnProvinceChanged(EditProfileActivity activity, NumberPicker numberPicker, int oldIndex, int newIndex) {
        activity.onProvinceChanged(numberPicker, oldIndex, newIndex);
    }

    public static void accessOnGenderSelected(EditProfileActivity activity, DialogInterface dialog, int which) {
        activity.onGenderSelected(dialog, which);
    }

    public static void accessOnCityChanged(EditProfileActivity activity, NumberPicker numberPicker, int oldIndex, int newIndex) {
        activity.onCityChanged(numberPicker, oldIndex, newIndex);
    }
}
