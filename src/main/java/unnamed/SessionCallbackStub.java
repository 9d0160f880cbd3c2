package unnamed;

import android.support.annotation.Keep;

import java.lang.ref.WeakReference;

/**
 * A session callback which routes events to a {@link ResultHandler.ResultListener}.
 */
@Keep
public final class SessionCallbackStub extends SessionService.SessionStub {

    // The listener is held weakly so this callback does not keep it alive.
    private final WeakReference<ResultHandler.ResultListener> callback;

    /**
     * Constructs a new session callback.
     *
     * @param callback the result listener
     */
    public SessionCallbackStub(ResultHandler.ResultListener callback) {
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void deliverSession(SessionInfo session) {
        // Once the listener has been garbage-collected, get() returns null and the session is
        // dropped without any error.
        ResultHandler.ResultListener instance = callback.get();
        if (instance != null) {
            instance.onSessionResult(session);
        }
    }
}
