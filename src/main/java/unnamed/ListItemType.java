package unnamed;

/**
 * Marker for anything a mixed list can hold (songs, playlists, users, tags, banners, title rows);
 * the adapters pick the row view from the item's class.
 */
public interface ListItemType {
}
