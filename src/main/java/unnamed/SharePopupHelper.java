package unnamed;

/**
 * The share sheet of the player's half-minute share: a SongSharePopup, whose action falls back to
 * delete for the song's owner and report for anyone else.
 */
public class SharePopupHelper extends SongSharePopup {
}
