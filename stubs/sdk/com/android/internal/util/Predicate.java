package com.android.internal.util;

/**
 * Stand-in for the framework's hidden Predicate interface, which Fresco 0.9.0's image pipeline
 * uses and which newer Android releases (and so Robolectric's SDK 35) no longer ship.
 */
public interface Predicate<T> {

    boolean apply(T t);
}
