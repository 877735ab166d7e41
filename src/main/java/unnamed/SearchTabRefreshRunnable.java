/*
 * A Runnable that can only be built through create. Its run calls refreshSearch on the
 * SearchTabListener it holds, which starts a search for that listener's fragment.
 */
package unnamed;

final class SearchTabRefreshRunnable implements Runnable {
    private final SearchTabListener tabListener;

    private SearchTabRefreshRunnable(SearchTabListener tabListener) {
        this.tabListener = tabListener;
    }

    public static Runnable create(SearchTabListener tabListener) {
        return new SearchTabRefreshRunnable(tabListener);
    }

    @Override
    public void run() {
        tabListener.refreshSearch();
    }
}
