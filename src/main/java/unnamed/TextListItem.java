/*
 * ListItemType implementation that carries one public, mutable string field named value.
 */
package unnamed;

public class TextListItem implements ListItemType {
    public String value;
}
