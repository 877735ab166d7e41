/*
 * Singleton aspect that routes permission-annotated methods. The static initializer creates the
 * only instance, and if that fails, the cause is stored and aspectOf throws NoAspectBoundException
 * carrying it. annotatedMethods lets the method run directly on devices below API 23. On newer
 * devices it wraps the join point in a RuntimePermissionRequest and returns what that request's
 * proceed returns.
 */
package com.obbezo.let;

import android.os.Build;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public final class LetAspect {

    // Singleton aspect instance as woven by the AspectJ compiler
    public static LetAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // The failure is kept rather than thrown, so the class still loads and aspectOf can
            // report the cause later.
            ajc$initFailureCause = e;
        }
    }

    private LetAspect() {
    }

    public static Object ajc$inlineAccessMethod$com_obbezo_let_LetAspect$com_obbezo_let_RuntimePermissionRequest$proceed(RuntimePermissionRequest request) {
        return request.proceed();
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LetAspect();
    }

    public static LetAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.obbezo.let.LetAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public Object annotatedMethods(final ProceedingJoinPoint joinPoint, Object source) throws Throwable {
        // Runtime permissions exist only from API 23 (M), so older devices run the original method
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return joinPoint.proceed();
        } else {
            RuntimePermissionRequest request = new RuntimePermissionRequest(joinPoint, source);
            return ajc$inlineAccessMethod$com_obbezo_let_LetAspect$com_obbezo_let_RuntimePermissionRequest$proceed(request);
        }
    }

}
