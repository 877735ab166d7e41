/*
 * Runnable that calls the given loader's applyLyrics when run, so that step can be passed to
 * UiHandler.post.
 */
package unnamed;

final class LyricsApplyTask implements Runnable {
  private final LyricsLoader loader;

  private LyricsApplyTask(LyricsLoader loader) {
    this.loader = loader;
  }

  public static Runnable create(LyricsLoader loader) {
    return new LyricsApplyTask(loader);
  }

  @Override
  public void run() {
    loader.applyLyrics();
  }
}
