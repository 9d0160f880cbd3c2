/*
 * Holds the nested listener that a session callback tells about each delivered session.
 */
package unnamed;

/**
 * Where a delivered session's result goes.
 */
public interface ResultHandler {

    /** Told of each session delivered to a {@link SessionCallbackStub}; the caller hands it in. */
    interface ResultListener {
        void onSessionResult(SessionInfo session);
    }
}
