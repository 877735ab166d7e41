/*
 * Stateless Runnable shared as a single instance; each run calls RefreshHelper.refresh().
 */
package unnamed;

final class RefreshRunnable implements Runnable {

  private static final RefreshRunnable INSTANCE = new RefreshRunnable();

  private RefreshRunnable() {
  }

  public static Runnable getInstance() {
    return INSTANCE;
  }

  @Override public void run() {
    RefreshHelper.refresh();
  }
}
