/*
 * Wraps one deferred call: create captures a callback target and two strings, and run later passes
 * them unchanged, in the same order, to target.shareLocalImage.
 */
package unnamed;

final class StringPairTask implements Runnable {
    private final LocalImageShareCallback target;
    private final String name;
    private final String value;

    private StringPairTask(LocalImageShareCallback target, String name, String value) {
        this.target = target;
        this.name = name;
        this.value = value;
    }

    public static Runnable create(LocalImageShareCallback target, String name, String value) {
        return new StringPairTask(target, name, value);
    }

    @Override
    public void run() {
        target.shareLocalImage(name, value);
    }
}
