/*
 * Plain pair of id and name with a flag that marks whether the item is selected.
 */
package unnamed;

public class SelectableItem {
    public long id;
    public String name;
    public boolean isSelected;
}
