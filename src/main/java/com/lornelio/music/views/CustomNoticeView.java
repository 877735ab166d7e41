/*
 * Row that shows one Notice: avatar, user name, action, optional content, relative time and an
 * optional related photo. setData stores the notice and bindData writes it into child views. A
 * subclass assigns those child views after inflation, so setData must not be called before then.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CommonUtil;
import unnamed.Notice;
import unnamed.DisplayUtil;

public class CustomNoticeView extends BaseNoticeView {

    protected AvatarView avatar;

    protected TextView userName;

    protected TextView action;

    protected TextView content;

    protected TextView time;

    protected RemoteDraweeView showBg;

    protected RowLayout nameContainer;


    public CustomNoticeView(Context context) {
        super(context);
    }

    public CustomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initClickListeners() {
        // The whole row is its own click listener, using the onClick it inherits from
        // BaseNoticeView.
        this.setOnClickListener(this);
    }

    //动态适配布局
    public void setData(Notice data) {
        this.data = data;
        bindData();
    }

    private void bindData() {
        avatar.setData(data.user);
        userName.setText(data.user.name);

        //动作
        action.setText(data.action);
        // A null content hides the text; an empty non-null string still shows it.
        if (data.content != null) {
            content.setText(data.content);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        //添加时间
        long timeMs = data.addTime * 1000L;
        // addTime is in seconds and is scaled to milliseconds above to match currentTimeMillis;
        // for example, 90 becomes 90000.
        time.setText(CommonUtil.formatRelativeTime(timeMs, System.currentTimeMillis()));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameContainer.getLayoutParams();
        // With a related photo, the name row gets a 65dp right margin to leave room for the photo;
        // without one it gets 5dp. Both branches set the margin, so each bind overrides the
        // previous value.
        if (data.relateData != null) {
            showBg.setUri(Uri.parse(data.relateData.photoUri));
            showBg.setVisibility(View.VISIBLE);

            params.rightMargin = DisplayUtil.dpToPx(getContext(), 65.0F);
        } else {
            showBg.setVisibility(View.GONE);
            params.rightMargin = DisplayUtil.dpToPx(getContext(), 5.0F);
        }
        nameContainer.setLayoutParams(params);
    }
}
