/*
 * Holds only the callback pair; neither method is called when FollowManager finds a guest and
 * sends no request.
 */
package unnamed;

/**
 * Answer of a follow or collect toggle (FollowManager.toggleFollow, CollectService.toggle):
 * onConfirm once the server has accepted the change, onCancel when it failed.
 */
public class ConfirmDialog2 {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
