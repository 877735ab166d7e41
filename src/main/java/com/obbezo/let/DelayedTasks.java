/*
 * Shared static store, guarded by synchronized methods so codes and tasks stay consistent across
 * threads. A task is put under a fresh code before the permission request is sent, and taken back
 * with that same code when the answer arrives.
 */
package com.obbezo.let;

import android.util.SparseArray;

/**
 * Tasks waiting for a permission answer, kept under the request code they were asked with. get
 * hands a task out once.
 */
final class DelayedTasks {

    interface Task {
        void execute() throws Exception;
    }

    private static final SparseArray<Task> tasks = new SparseArray<Task>();
    private static int lastCode = 0;

    /**
     * Keeps the task under a new request code, from 1 to 255 and then round again, and returns
     * the code.
     */
    static synchronized int add(Task task) {
        // Codes stay within 1 to 255: after 255 the next code is 1, and a task still stored under
        // that code is replaced.
        lastCode = lastCode % 255 + 1;
        tasks.put(lastCode, task);
        return lastCode;
    }

    static synchronized Task get(int requestCode) {
        // An unknown code, or one already taken, gives null.
        Task task = tasks.get(requestCode);
        tasks.remove(requestCode);
        return task;
    }
}
