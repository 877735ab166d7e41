/*
 * Builds an Error whose cause chain has one link per captured thread. Each link carries that
 * thread's name as its message and that thread's captured frames as its stack trace, so a logged
 * report shows the stack of every chosen thread. createForThreads picks the main looper's thread
 * plus other threads chosen by name prefix, while createForMainThread captures only the main
 * thread. The Error itself keeps an empty stack of its own and also keeps the map of captured
 * traces.
 */
package unnamed;

public class AppNotRespondingError extends Error {
   
   private static final long serialVersionUID = 1L;
   
   /**
    * Holds the same thread-to-frames map that the cause chain was built from, keyed by the live
    * Thread objects.
    */
   private final java.util.Map<Thread, StackTraceElement []> threadStacks;
   
   private AppNotRespondingError(ThreadSnapshot.SnapshotThrowable cause, java.util.Map<Thread, StackTraceElement []> threadStacks) {
      
      super("Application Not Responding", cause);
      this.threadStacks = threadStacks;
   }

   /**
    * Override <code>fillInStackTrace</code> to not include any items by default. The
    * relevant stack trace to display is the stack of the thread that this Error is supposed to warn 
    * about, which will be included when setting the cause for this Error.
    */
   @Override 
   public Throwable fillInStackTrace() {
      setStackTrace(new StackTraceElement[0]);
      return this;
   }

   /**
    * Keeps the main thread in every case. Any other thread is kept only if its name starts with
    * threadNamePrefix and, unless includeIdleThreads is set, its captured stack is not empty.
    */
   static AppNotRespondingError createForThreads(String threadNamePrefix, boolean includeIdleThreads) {
      
      final Thread mainThread = android.os.Looper.getMainLooper().getThread();
      // The TreeMap orders threads by ThreadComparator, and two threads it ranks equal share one
      // key, so the later thread's frames replace the earlier thread's frames under the first key.
      final java.util.Map<Thread, StackTraceElement[]> stackTraces = new java.util.TreeMap<Thread, StackTraceElement[]>(new ThreadComparator(mainThread));
      for (java.util.Map.Entry<Thread, StackTraceElement[]> threadTraceEntry : Thread.getAllStackTraces().entrySet()) {
         // the main thread is always kept
         if (threadTraceEntry.getKey() == mainThread
               || (threadTraceEntry.getKey().getName().startsWith(threadNamePrefix) &&
               (includeIdleThreads || threadTraceEntry.getValue().length > 0))) {
            stackTraces.put(threadTraceEntry.getKey(), threadTraceEntry.getValue());
         }
      }

      ThreadSnapshot.SnapshotThrowable rootCause = null;
      // Each snapshot wraps the previous one as its cause, so the thread last in comparator order
      // becomes the outermost cause and the first ends up deepest; if no thread was kept, the
      // cause stays null.
      for (final java.util.Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
         rootCause = new ThreadSnapshot(entry.getKey().getName(), entry.getValue()).new SnapshotThrowable(rootCause);
      }

      return new AppNotRespondingError(rootCause, stackTraces); 
   }

   /**
    * Reads the main looper thread's stack at the moment of the call and wraps it as a single
    * snapshot with no further cause.
    */
   static AppNotRespondingError createForMainThread() {
      
      final Thread mainThread = android.os.Looper.getMainLooper().getThread();
      final StackTraceElement[] mainStackTrace = mainThread.getStackTrace();
      final java.util.Map<Thread, StackTraceElement[]> mainStackAsMap = new java.util.HashMap<Thread, StackTraceElement[]>(1);
      mainStackAsMap.put(mainThread, mainStackTrace);
      return new AppNotRespondingError((new ThreadSnapshot(mainThread.getName(), mainStackTrace)).new SnapshotThrowable(null), mainStackAsMap);
   }
   
   
   /**
    * Pairs a thread name with a stack captured earlier, so those frames can be attached to a
    * Throwable later.
    */
   static class ThreadSnapshot {

      private final String name;
      private final StackTraceElement [] stackTrace;
      
      private ThreadSnapshot(String name, StackTraceElement [] stackTrace) {
         this.name = name;
         this.stackTrace = stackTrace;
      }
      
      
      class SnapshotThrowable extends Throwable {

         /**
          * The snapshot's name becomes the message, and cause links this snapshot to the previous
          * one in the chain.
          */
         private SnapshotThrowable(SnapshotThrowable cause) {
            super(ThreadSnapshot.this.name, cause);
         }
         
         /**
          * Override <code>fillInStackTrace</code> to use the captured stack trace of the thread.
          */
         @Override 
         public Throwable fillInStackTrace() {
            setStackTrace(ThreadSnapshot.this.stackTrace);
            return this;
         }
      }
   }
}
