/*
 * Auto-scrolling banner carousel: a ViewPager of image pages with a circle indicator, sized to the
 * screen width. After a subclass assigns viewPager and pageIndicator, setup creates the adapter,
 * finds the activity's SwipeRefreshLayout and installs the touch and page listeners. setData then
 * builds one page per banner and starts the scroll timer when there is more than one.
 * startAutoScroll queues a delayed MSG_SCROLL on the DiscoverBannerAutoScrollHandler. Touching the
 * pager cancels that message and pauses pull-to-refresh until the finger lifts, and tapping a page
 * routes to that banner's url.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBanner;
import unnamed.DiscoverBannerAutoScrollHandler;
import unnamed.DiscoverBannerPageListener;
import unnamed.DisplayUtil;
import unnamed.UriRouter;

public class DiscoverBannerView extends RelativeLayout {

    private static final String TAG = DiscoverBannerView.class.getSimpleName();
    /**
     * Message code and delay in milliseconds for the auto-scroll handler; 5 * 1000 gives 5000 ms
     * between scheduling and delivery.
     */
    private static int MSG_SCROLL = 0;
    private static int SCROLL_DELAY = 5 * 1000;

    private BannerAdapter adapter;
    private ArrayList<RemoteDraweeView> views = new ArrayList<RemoteDraweeView>();

    public ViewPager viewPager;

    private List<ActivityBanner> banners;

    protected CirclePageIndicator pageIndicator;

    //处理自动滚动的
    private Handler handler = new DiscoverBannerAutoScrollHandler(this);

    private SwipeRefreshLayout refreshLayout;

    private WeakReference<Context> contextRef;

    /**
     * These static accessors hand the private state of a given banner view to code outside the
     * class.
     */
    public static BannerAdapter getAdapter(DiscoverBannerView view) {
        return view.adapter;
    }

    public static ArrayList getViews(DiscoverBannerView view) {
        return view.views;
    }

    public static Handler getScrollHandler(DiscoverBannerView view) {
        return view.handler;
    }

    public static int getScrollMessage() {
        return MSG_SCROLL;
    }

    public static int getScrollDelay() {
        return SCROLL_DELAY;
    }

    /**
     * The constructors only pass their arguments through; contextRef, adapter and refreshLayout
     * stay null until setup runs.
     */
    public DiscoverBannerView(Context context) {
        super(context, null);
    }

    public DiscoverBannerView(Context context, AttributeSet attr) {

        super(context, attr, 0);
    }

    public DiscoverBannerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * Any touch disables pull-to-refresh and stops auto-scroll; only ACTION_UP or ACTION_CANCEL turns
     * both back on.
     * Returning false leaves the ViewPager to handle the event.
     */
    public boolean onBannerTouch(View v, MotionEvent event) {
        // 关闭刷新事件
        setRefreshEnabled(false);
        stopAutoScroll();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 开启刷新
                setRefreshEnabled(true);
                startAutoScroll();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The tag is the ActivityBanner stored by setBanners; its url is routed, not the image uri.
     */
    public void onItemClick(View v) {
        ActivityBanner banner = (ActivityBanner) v.getTag();
        UriRouter.route(contextRef.get(), Uri.parse(banner.url));
    }

    //设置下拉刷新是否可用
    private void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    public void setup() {
        contextRef = new WeakReference<Context>(getContext());
        this.adapter = new BannerAdapter(contextRef.get());
        // The context must be an Activity or the cast throws. A missing refresh_layout leaves
        // refreshLayout null, which setRefreshEnabled tolerates.
        refreshLayout = (SwipeRefreshLayout) ((Activity) contextRef.get()).findViewById(R.id.refresh_layout);
        viewPager.setAdapter(adapter);
        viewPager.setOnTouchListener(this.touchListener);
        pageIndicator.setViewPager(viewPager);
        // 调整ViewPager的尺寸
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(contextRef.get());
        // Height is 0.466 of the screen width, truncated: a screen 1080 px wide gives 503 px.
        layoutParams.height = (int) (layoutParams.width * 0.466);
        viewPager.setLayoutParams(layoutParams);
        pageIndicator.setOnPageChangeListener(new DiscoverBannerPageListener(this));
    }

    public void setData(List<ActivityBanner> banners) {
        this.banners = banners;
        applyData();
    }

    public void startAutoScroll() {
        Log.d(TAG, "start");
        // Clearing first keeps at most one scroll message pending, so repeated calls restart the
        // 5000 ms wait instead of stacking scrolls.
        handler.removeMessages(DiscoverBannerView.MSG_SCROLL);
        handler.sendEmptyMessageDelayed(DiscoverBannerView.MSG_SCROLL, SCROLL_DELAY);
    }

    public void stopAutoScroll() {
        Log.d(TAG, "stopSong");
        handler.removeMessages(DiscoverBannerView.MSG_SCROLL);
    }

    /**
     * A null list changes nothing. Any exception, such as one thrown if setup has not yet created
     * the adapter, is printed and swallowed.
     */
    private void applyData() {
        try {
            if (banners != null) {
                adapter.setBanners(banners);
                // Two or more banners start scrolling and show the indicator; zero or one hides it
                // with INVISIBLE, which keeps its space.
                if (banners.size() > 1) {
                    startAutoScroll();
                    pageIndicator.setVisibility(View.VISIBLE);
                } else {
                    pageIndicator.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it can fill and read the outer views list, which holds one page view per
     * banner in order.
     */
    public class BannerAdapter extends PagerAdapter {

        private Context context = null;

        public BannerAdapter(Context context) {
            this.context = context;
        }

        private void setBanners(List<ActivityBanner> banners) {
            // Every call rebuilds all page views; each is a TopicImageView tagged with its banner,
            // and all share one click listener.
            views.clear();
            for (int i = 0; i < banners.size(); i++) {
                TopicImageView imageView = new TopicImageView(context);
                imageView.setUri(Uri.parse(banners.get(i).info.photoUri));
                imageView.setTag(banners.get(i));
                imageView.setOnClickListener(clickListener);
                views.add(imageView);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is the right
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are kept in views and reused: instantiateItem adds the stored view, and
            // destroyItem only detaches it.
            View v = views.get(position);
            v.invalidate();
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Field initializers run before any constructor body, so both listeners exist before setup and
     * setBanners use them.
     */
    private OnTouchListener touchListener = (v, event) -> onBannerTouch(v, event);
    private OnClickListener clickListener = v -> onItemClick(v);

}
