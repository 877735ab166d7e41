/*
 * ListItemType implementation with no fields, told apart from other item types only by its class.
 */
package unnamed;

public class EmptyListItem implements ListItemType {
}
