/*
 * A session sink; SessionStub is an abstract base that leaves deliverSession to subclasses.
 */
package unnamed;

/**
 * The service side of a session: sessions are delivered to its stub.
 */
public interface SessionService {

    void deliverSession(SessionInfo session);

    abstract class SessionStub implements SessionService {
    }
}
