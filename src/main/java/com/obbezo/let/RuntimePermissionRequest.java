/*
 * proceed collects from the AskPermission annotation the permissions the activity does not hold;
 * the join point is the intercepted method call. If none are missing, the method runs straight
 * away. Otherwise the deferred run is stored in DelayedTasks, and its request code goes to
 * LetContext with the missing permissions.
 */
package com.obbezo.let;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.util.ArrayList;
import java.util.List;

/**
 * One call of an {@link AskPermission} method: it runs at once when every permission is granted;
 * otherwise the missing ones are requested and the call waits in DelayedTasks until Let.handle
 * gets the result.
 */
public final class RuntimePermissionRequest {

    private final ProceedingJoinPoint joinPoint;
    private final Object source;

    public RuntimePermissionRequest(ProceedingJoinPoint joinPoint, Object source) {
        this.joinPoint = joinPoint;
        this.source = source;
    }

    public Object proceed() {
        final LetContext context = new LetContext(source);
        final Activity activity = context.getActivity();
        final List<String> missing = new ArrayList<>();
        final AskPermission ask = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(AskPermission.class);
        // A method without the annotation has nothing to check and runs at once.
        if (ask != null) {
            for (String permission : ask.value()) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            Logger.log("<<< Required permissions granted");
            return proceedJoinPoint();
        }
        Logger.log(">>> requesting " + missing);
        // The stored task calls proceedJoinPoint again later, with the same join point and its
        // arguments.
        final int requestCode = DelayedTasks.add(this::proceedJoinPoint);
        context.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        // On this path the caller gets null rather than the method's result. A result from the
        // later run goes to whoever executes the task.
        return null;
    }

    private Object proceedJoinPoint() {
        try {
            // RuntimeExceptions pass through unchanged. Checked exceptions and Errors are wrapped
            // in LetException, and a non-Exception throwable is first put inside a plain Exception
            // because the cause must be an Exception.
            return joinPoint.proceed();
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new LetException("Execution Failed!", t instanceof Exception ? (Exception) t : new Exception(t));
        }
    }
}
