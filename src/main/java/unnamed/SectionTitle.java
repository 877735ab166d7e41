/*
 * A TitleItem plus one public text field, value, set by the caller.
 */
package unnamed;

/**
 * Title row that shows its own text, such as the date heading a group of recommended songs.
 */
public class SectionTitle extends TitleItem {
    public String value;
}
