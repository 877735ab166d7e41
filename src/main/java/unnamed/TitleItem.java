package unnamed;

/**
 * Title row of a mixed list; DiscoverAdapter shows every TitleItem with a DiscoverTitleView.
 */
public class TitleItem implements ListItemType {
}
