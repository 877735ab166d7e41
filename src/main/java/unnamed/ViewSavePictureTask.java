/*
 * Runnable that PicSharePopup posts 500 ms after its save picture click. When run, it calls
 * savePicture with the captured photo, which starts the download.
 */
package unnamed;

final class ViewSavePictureTask implements Runnable {
    private final PicSharePopup popup;
    private final ShareablePhoto photo;

    private ViewSavePictureTask(PicSharePopup popup, ShareablePhoto photo) {
        this.popup = popup;
        this.photo = photo;
    }

    public static Runnable create(PicSharePopup popup, ShareablePhoto photo) {
        return new ViewSavePictureTask(popup, photo);
    }

    @Override
    public void run() {
        popup.savePicture(photo);
    }
}
