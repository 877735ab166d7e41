package unnamed;

/**
 * Title row of the recommended songs; tapping it opens the recommended-songs page.
 */
public class RecommendSongsItem extends TitleItem {
}
