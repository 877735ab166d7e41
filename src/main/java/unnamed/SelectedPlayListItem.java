package unnamed;

/**
 * Title row of the selected playlists.
 */
public class SelectedPlayListItem extends TitleItem {
}
