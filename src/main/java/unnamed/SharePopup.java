package unnamed;

/**
 * The publish sheet (photo or music) opened from the main tab, a tag or a topic: a
 * SharePopupWindow whose content becomes the publish tag.
 */
public class SharePopup extends SharePopupWindow {
}
