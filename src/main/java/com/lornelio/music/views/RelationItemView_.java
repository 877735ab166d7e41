/*
 * Inflates view_relation_item into the relation row and binds its name, icon, description and
 * avatar children. It then attaches listeners built around this view: the primary one on the icon,
 * the secondary one on the avatar, and the row's own click handler. The constructors register the
 * instance with a private notifier. The first onFinishInflate fires that notifier, which calls
 * onViewChanged. create serves rows built in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.RelationItemPrimaryClickListener;
import unnamed.RelationItemSecondaryClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RelationItemView_ extends RelationItemView implements OnViewChangedListener {
    /**
     * Keeps a repeated onFinishInflate from adding the row's children twice.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public RelationItemView_(Context context) {
        super(context);
        setupInjection();
    }

    public RelationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public RelationItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    /**
     * Calls onFinishInflate directly because a view made with new gets no such call from an
     * inflater.
     */
    public static RelationItemView create(Context context) {
        RelationItemView_ view_ = (new RelationItemView_(context));
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_relation_item, this);
            holder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // The holder becomes current only while this row registers, then the previous notifier
        // returns.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        name = ((TextView) (finder.findViewById(R.id.user_name)));
        relationIcon = ((ImageView) (finder.findViewById(R.id.relation_icon)));
        description = ((TextView) (finder.findViewById(R.id.user_desc)));
        avatar = ((AvatarView) (finder.findViewById(R.id.avatar)));
        
        // Child listeners are attached only when the lookup found the child, so a layout without
        // that id leaves the child unwired.
        if (relationIcon != null) {
            relationIcon.setOnClickListener(new RelationItemPrimaryClickListener(this));
        }
        
        if (avatar != null) {
            avatar.setOnClickListener(new RelationItemSecondaryClickListener(this));
        }
        // The whole-row click is set last, after the child fields are bound, so a tap on the row
        // never sees unbound fields.
        setupClickListener();
    }
}
