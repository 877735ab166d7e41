/*
 * QqLogin calls one of these once for each sign-in outcome.
 */
package unnamed;

/**
 * Receives the request fields of a finished sign-in or account authorisation, or the error that
 * stopped it.
 */
public interface RequestParamsCallback {

    void onParamsReady(RequestParams params);

    void onError(Exception e);
}
