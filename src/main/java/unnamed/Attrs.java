package unnamed;

import com.lornelio.music.R;

/**
 * Stands for R.styleable: the attribute arrays that the custom views pass to
 * obtainStyledAttributes. The views read them by index, in the order res/values/attrs.xml
 * declares them.
 */
public final class Attrs {

    public static final class WaveformAttrs {
        public static final int[] SettingItemView = R.styleable.SettingItemView;
        public static final int[] CustomHeaderView = R.styleable.CustomHeaderView;
        public static final int[] WaveformView = R.styleable.WaveformView;
        public static final int[] recyclerViewDivider = R.styleable.recyclerViewDivider;
    }
}
