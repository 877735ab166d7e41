/*
 * Shows a user's profile header, with avatar, background, name, stats, badges and an action
 * button, and handles its clicks. setData fills everything from a UserInfo. It shows extra
 * controls, such as the tabs and the collect tab, only when the user is the one who is logged in.
 * updateFollowButton picks one of four labels and icons for the action button: edit, mutual
 * follow, followed, or follow. handleClick first checks for a login, then opens relation lists,
 * the avatar popup, collections or the background picker. On another user's profile the button
 * goes to handleFollowAction. The static accessors let listener objects read the user and refresh
 * the button.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.CollectActivity_;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.activities.RelationListActivity_;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.AvatarPopup;
import unnamed.BaseFragment;
import unnamed.ChangeBgPopup;
import unnamed.EditProfileRoute;
import unnamed.FollowManager;
import unnamed.ProfileHeaderFollowListener;
import unnamed.ProfileHeaderImageListener;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

public class ProfileHeaderView extends RelativeLayout {

    private static final String TAG = ProfileHeaderView.class.getSimpleName();

    private UserInfo user;

    protected RemoteDraweeView avatarView;

    protected TextView nameView;

    protected TextView descriptionView;

    protected ImageView verifiedIcon;

    protected ImageView genderIcon;

    public RemoteDraweeView backgroundView;

    protected TextView followView;

    protected TextView shareView;

    protected TextView fanView;

    protected TextView praiseView;

    protected TextView collectCountView;

    protected TextView editButton;

    protected LinearLayout collectTab;

    protected LinearLayout tabsLayout;

    protected View borderView;

    protected TextView blankTip;

    /**
     * The background picker popup is created on the first click and reused after that.
     */
    private ChangeBgPopup backgroundPicker;

    /**
     * Static accessors for helper listeners outside the class: one reads the shown user, the other
     * redraws the action button after a follow change.
     */
    public static UserInfo getUser(ProfileHeaderView view) {
        return view.user;
    }

    public static void refreshFollowState(ProfileHeaderView view, boolean isFollow) {
        view.updateFollowButton(isFollow);
    }

    public ProfileHeaderView(Context context) {
        super(context);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tip appears only when all three hold: the shown user is the logged-in user, page is 0,
     * and the host is MainActivity. Otherwise it is hidden.
     */
    private void updateBlankTip(int page) {
        if (UserSession.isCurrentUser(user) && page == 0 && (getContext() instanceof MainActivity)) {
            blankTip.setVisibility(View.VISIBLE);
        } else {
            blankTip.setVisibility(View.GONE);
        }
    }

    /**
     * A null item is ignored. An id of 0 sets only the name and returns early, so the stats,
     * images, badges and button keep whatever they showed before.
     */
    public void setData(UserInfo item, int page) {
        if (item != null) {
            this.user = item;

            if (item.id == 0) {
                nameView.setText(item.name);
                return;
            }

            updateBlankTip(page);

            descriptionView.setText(item.description);
            nameView.setText(item.name);

            // Each stat is a label followed by its count, taken as a preformatted string from the
            // model.
            setStatText(R.string.follow, item.followNumStr, followView);
            setStatText(R.string.funs, item.funNumStr, fanView);
            setStatText(R.string.share, item.musicNumStr, shareView);
            setStatText(R.string.praised, item.likeNumStr, praiseView);

            // With a background URL, both images load plainly. Without one, only the avatar loads,
            // and ProfileHeaderImageListener is handed this view to act when the image arrives.
            if (item.bgImg != null && !TextUtils.isEmpty(item.bgImg)) {
                backgroundView.setUri(Uri.parse(item.bgImg));
                avatarView.setUri(Uri.parse(item.avatar150));
            } else {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.avatar150)).build();
                avatarView.setUri(request, new ProfileHeaderImageListener(this));
            }

            verifiedIcon.setVisibility(item.verified ? VISIBLE : GONE);
            updateFollowButton(item.isFollowed);

            // The collect tab is only ever made visible here and never hidden, so a reused header
            // keeps it after it switches to another user.
            if (UserSession.isCurrentUser(item)) {
                collectTab.setVisibility(VISIBLE);
            }

            // Any gender value other than "male", including null, shows the female icon.
            if ("male".equals(item.gender)) {
                genderIcon.setImageResource(R.drawable.userinfo_icon_male);
            } else {
                genderIcon.setImageResource(R.drawable.userinfo_icon_female);
            }

            if (UserSession.isCurrentUser(item)) {
                borderView.setVisibility(View.VISIBLE);
                tabsLayout.setVisibility(View.VISIBLE);
            } else {
                borderView.setVisibility(View.GONE);
                tabsLayout.setVisibility(View.GONE);
            }

            editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result is an HTML string of a grey label and a dark count, for example a label "Fans"
     * and a count "12" give "<font color=#909090>Fans </font><font color=#333333>12</font>". The
     * count is inserted without escaping.
     */
    private void setStatText(int res, String stat, TextView view) {
        view.setText(Html.fromHtml("<font color=#909090>" +
                getContext().getString(res) + " </font><font color=#333333>" + stat + "</font>"));
    }

    /**
     * The checks are ordered: the current user always gets the edit button. For others, a mutual
     * follow is tested before a plain follow, so isFans plus isFollowed shows the mutual follow
     * label. Bounds are set from each drawable's minimum size because setCompoundDrawables uses
     * the bounds as given.
     */
    private void updateFollowButton(boolean isFollowed) {
        editButton.setVisibility(View.VISIBLE);
        if (UserSession.isCurrentUser(user)) {
            editButton.setText(R.string.edit_profile);
            Drawable editDrawable = getResources().getDrawable(R.drawable.profile_status_edit);
            editDrawable.setBounds(0, 0,
                    editDrawable.getMinimumWidth(),
                    editDrawable.getMinimumHeight());
            editButton.setCompoundDrawables(editDrawable, null, null, null);
        } else if (user.isFans && isFollowed) {
            editButton.setText(R.string.follow_each_other);
            Drawable editDrawable = getResources().getDrawable(R.drawable.profile_status_follow_each_other);
            editDrawable.setBounds(0, 0,
                    editDrawable.getMinimumWidth(),
                    editDrawable.getMinimumHeight());
            editButton.setCompoundDrawables(editDrawable, null, null, null);
        } else if (isFollowed) {
            editButton.setText(R.string.followed);
            Drawable editDrawable = getResources().getDrawable(R.drawable.proifle_status_followed);
            editDrawable.setBounds(0, 0,
                    editDrawable.getMinimumWidth(),
                    editDrawable.getMinimumHeight());
            editButton.setCompoundDrawables(editDrawable, null, null, null);
        } else {
            editButton.setText(R.string.follow);
            Drawable editDrawable = getResources().getDrawable(R.drawable.profile_status_follow);
            editDrawable.setBounds(0, 0,
                    editDrawable.getMinimumWidth(),
                    editDrawable.getMinimumHeight());
            editButton.setCompoundDrawables(editDrawable, null, null, null);
        }
    }

    /**
     * If checkLoginOrNavigate returns true, the click is dropped before any id is handled.
     */
    public void handleClick(View view) {
        if (UserSession.checkLoginOrNavigate(getContext())) {
            return;
        }

        switch (view.getId()) {
            case R.id.follow: {
                Intent intent = RelationListActivity_.intentBuilder(getContext())
                        .pageType(BaseFragment.PageType.relationFollow).user(user).get();
                getContext().startActivity(intent);
                break;
            }
            case R.id.fan: {
                Intent intent = RelationListActivity_.intentBuilder(getContext())
                        .pageType(BaseFragment.PageType.relationFan).user(user).get();
                getContext().startActivity(intent);
                break;
            }
            case R.id.avatar:
                if (user != null && user.avatar != null) {
                    AvatarPopup.show(getContext(), view, Uri.parse(user.avatar));
                }
                break;
            case R.id.collect_tab: {
                Intent intent = CollectActivity_.createIntentBuilder(getContext()).setUser(user).get();
                getContext().startActivity(intent);
                break;
            }
            case R.id.edit_btn:
                handleFollowAction();
                break;
            // Only the profile's owner can open the background picker. The cast assumes an
            // Activity context.
            case R.id.bg:
                if (UserSession.isCurrentUser(user)) {
                    if (backgroundPicker == null) {
                        backgroundPicker = new ChangeBgPopup();
                    }

                    backgroundPicker.show((Activity) getContext());
                }
                break;
        }
    }

    /**
     * On the owner's profile this opens the profile editor. On anyone else's, the button shows
     * followed at once only when the user is not yet followed. An unfollow waits for the listener,
     * which gets this view, to update the button after toggleFollow.
     */
    private void handleFollowAction() {
        if (user != null) {
            if (UserSession.isCurrentUser(user)) {
                UriRouter.route(getContext(), EditProfileRoute.buildUri());
            } else {
                if (!user.isFollowed) {
                    updateFollowButton(!user.isFollowed);
                }
                FollowManager.toggleFollow(getContext(), user, new ProfileHeaderFollowListener(this));
            }
        }
    }
}
