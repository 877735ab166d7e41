/*
 * Forwards each click on a publish search history row to that row's holder, whose onItemClick
 * sends the row's text as a query. The constructor is private, so instances come only from create,
 * each tied to one holder.
 */
package unnamed;

import android.view.View;

final class PublishHistoryClickListener implements View.OnClickListener {
    private final SearchHistoryAdapter.PublishHistoryHolder holder;

    private PublishHistoryClickListener(SearchHistoryAdapter.PublishHistoryHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(SearchHistoryAdapter.PublishHistoryHolder holder) {
        return new PublishHistoryClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v);
    }
}
