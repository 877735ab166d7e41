/*
 * Forwards each item-remove callback to the CollectAdapter it wraps, whose removeAt drops that
 * item and refreshes the list.
 */
package unnamed;

final class RemoveListenerAdapter implements CollectAdapter.ItemRemoveListener {

    private final CollectAdapter adapter;

    private RemoveListenerAdapter(final CollectAdapter list) {
        adapter = list;
    }
    
    /**
     * CollectAdapter builds its removeListener field through this factory, passing itself.
     */
    public static CollectAdapter.ItemRemoveListener create(final CollectAdapter list) {
        return new RemoveListenerAdapter(list);
    }

    @Override
    public void onItemRemove(final int position) {
        adapter.removeAt(position);
    }
    
}
