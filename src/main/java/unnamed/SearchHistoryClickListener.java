/*
 * Forwards each click on a normal search history row to its holder's onItemClick, which sends the
 * row's text as a query. The constructor is private, so instances come only from create, each tied
 * to one holder.
 */
package unnamed;

import android.view.View;

final class SearchHistoryClickListener implements View.OnClickListener {
    private final SearchHistoryAdapter.HistoryHolder holder;

    private SearchHistoryClickListener(SearchHistoryAdapter.HistoryHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(SearchHistoryAdapter.HistoryHolder holder) {
        return new SearchHistoryClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v);
    }
}
