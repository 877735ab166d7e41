package unnamed;

/** Runnable to share text+URL via QQ or QZone. */
final class ShareInfoRunnable implements Runnable {
    private final QqShare owner;

    private ShareInfoRunnable(QqShare qqShare) {
        owner = qqShare;
    }

    /**
     * Posted to UiHandler so doShare runs from that handler.
     */
    public static Runnable create(QqShare qqShare) {
        return new ShareInfoRunnable(qqShare);
    }

    @Override
    public void run() {
        owner.doShare();
    }
}
