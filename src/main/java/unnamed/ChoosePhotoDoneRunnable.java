package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.events.ChoosePhotoDoneEvent;

public final class ChoosePhotoDoneRunnable implements Runnable {
    private final ChoosePhotoActivity activity;
    private final ChoosePhotoDoneEvent event;

    private ChoosePhotoDoneRunnable(final ChoosePhotoActivity activity, final ChoosePhotoDoneEvent event) {
        this.activity = activity;
        this.event = event;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; both arguments are
     * stored as given.
     */
    public static Runnable create(final ChoosePhotoActivity activity, final ChoosePhotoDoneEvent event) {
        return new ChoosePhotoDoneRunnable(activity, event);
    }

    @Override
    public void run() {
        ChoosePhotoActivity.runFinishWithEvent(activity, event);
    }
}
