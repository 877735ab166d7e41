package unnamed;

/** Runnable to download and share a QQ image. */
final class ShareImageRunnable implements Runnable {
    private final QqShare owner;

    /**
     * Holds the owner until run; run starts the image download.
     */
    private ShareImageRunnable(QqShare qqShare) {
        owner = qqShare;
    }

    /**
     * Posted to UiHandler so the download starts from that handler.
     */
    public static Runnable create(QqShare qqShare) {
        return new ShareImageRunnable(qqShare);
    }

    @Override
    public void run() {
        owner.uploadAndShareImage();
    }
}
