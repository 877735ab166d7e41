/*
 * Static helper that writes debug messages under the "Let" log tag; it cannot be instantiated.
 */
package com.obbezo.let;

import android.util.Log;

final class Logger {

    private Logger() {
    }

    static void log(String message) {
        Log.d("Let", message);
    }
}
