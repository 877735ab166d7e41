/*
 * Sorts threads by name, breaking ties by thread id, and always places the given main thread after
 * every other thread.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders threads by name, with the given main thread last, so it becomes the direct cause of
 * AppNotRespondingError.
 */
class ThreadComparator implements Comparator<Thread> {

    private final Thread mainThread;

    ThreadComparator(Thread mainThread) {
        this.mainThread = mainThread;
    }

    @Override
    public int compare(Thread lhs, Thread rhs) {
        // The identity check comes first, so comparing the main thread with itself gives 0, not 1.
        if (lhs == rhs) return 0;
        if (lhs == mainThread) return 1;
        if (rhs == mainThread) return -1;
        int byName = lhs.getName().compareTo(rhs.getName());
        // Ids decide between threads that share a name, so the order stays consistent.
        return byName != 0 ? byName : Long.compare(lhs.getId(), rhs.getId());
    }
}
