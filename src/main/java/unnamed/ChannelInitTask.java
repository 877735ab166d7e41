/*
 * Runnable that, when run, reads the channel from the application through ChannelReader and stores
 * it in ChannelConfig. Instances come only from create, and nothing is read until run is called.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;

/**
 * Start-up task that gives the page tracker the app's distribution channel.
 */
public final class ChannelInitTask implements Runnable {
    private final EnjoyApplication app;

    private ChannelInitTask(EnjoyApplication app) {
        this.app = app;
    }

    public static Runnable create(EnjoyApplication app) {
        return new ChannelInitTask(app);
    }

    @Override
    public void run() {
        ChannelConfig.setChannel(ChannelReader.getChannel(app));
    }
}
