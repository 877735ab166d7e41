/*
 * Retained at runtime so RuntimePermissionRequest can read value() from the called method by
 * reflection and check each permission listed there.
 */
package com.obbezo.let;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that may run only once the listed permissions are granted (LetAspect's
 * annotatedMethods).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AskPermission {
    String[] value();
}
