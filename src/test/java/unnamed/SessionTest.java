/*
 * Tests how SessionBase and SessionInfo are read from and written to a Parcel through their
 * CREATORs and SafeParcel framing. intFields builds a raw object of int fields with
 * SafeParcelWriter, so tests can feed field ids that a class does or does not read. The tests
 * cover a full round trip and the payload wrapped in extras when the parent's version is 9 or
 * more. They also cover skipping extra ids, refusing a field that runs past the object's declared
 * size, and the callback passing a session to its listener.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        // Rewinds, because writing leaves the position at the end and the creator reads from the
        // current position.
        p.setDataPosition(0);
        return creator.createFromParcel(p);
    }

    /** A parcel holding one object with an int field of each given id, and the value id * 10. */
    private static Parcel intFields(int... ids) {
        Parcel p = Parcel.obtain();
        int pos = SafeParcelWriter.beginObjectHeader(p);
        for (int id : ids) {
            // Writes the value id times 10, so a field read back shows which id set it: id 13
            // gives 130.
            SafeParcelWriter.writeInt(p, id, id * 10);
        }
        SafeParcelWriter.finishObjectHeader(p, pos);
        p.setDataPosition(0);
        return p;
    }

    private static SessionInfo info(SessionBase parent, String payload) {
        return new SessionInfo(parent, "account", payload, null, null, 0L, false, 0L, null, 0L, 0, null, 0L, null,
                null, false, false, false, false, false, null, false, false, null, null, null, false, null, false,
                null, null, false, null, null, null, false, false);
    }

    @Test
    public void sessionBaseRoundTrip() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        List<String> tags = Arrays.asList("a", "b");
        SessionBase base = new SessionBase(7, extras, new AccountSettings(), null, "jsn.callerdialer", null, null,
                "Display", "Nick", "Real", new ProfileInfo(), null, 3, tags, null, true, 1, 2, 0.5f, "token", 99L,
                "kind", Arrays.asList("owner"), "category", null, Arrays.asList("scope"), 100L, new DeviceInfo(),
                "summary", 1.5f, true, 4, 5, true, false, "notes", "uri", true, 6, null, "hash",
                new SessionAuditRecord(), true, null, "en", "EU", "UTC", true);

        SessionBase copy = roundTrip(base, SessionBase.CREATOR);

        assertEquals(7, copy.version);
        assertEquals("v", copy.extras.getString("k"));
        assertNotNull(copy.account);
        // sync was null when written and stays null after reading.
        assertNull(copy.sync);
        assertEquals("jsn.callerdialer", copy.packageName);
        assertEquals("Real", copy.realName);
        assertEquals(tags, copy.tags);
        assertEquals(0.5f, copy.ratio, 0f);
        assertEquals(99L, copy.startTime);
        assertEquals(Arrays.asList("owner"), copy.owners);
        assertEquals(1.5f, copy.weight, 0f);
        assertTrue(copy.visible);
        assertEquals(4, copy.rank);
        assertEquals(5, copy.count);
        assertEquals("hash", copy.hash);
        assertNotNull(copy.audit);
        assertEquals("UTC", copy.zone);
        assertTrue(copy.done);
    }

    @Test
    public void payloadIsWrappedUnderParentOfVersionNineOrMore() {
        // Field id 1 with value 10 yields a SessionBase of version 10, at or above the threshold
        // of 9.
        SessionBase nine = SessionBase.CREATOR.createFromParcel(intFields(1));
        assertEquals(10, nine.version);
        SessionInfo wrapped = info(nine, "hello");
        SessionInfo copy = roundTrip(wrapped, SessionInfo.CREATOR);
        // After the round trip the original's payload is null while the copy carries extras and
        // the payload again.
        assertNull(wrapped.payload);
        assertNotNull(copy.extras);
        assertEquals("hello", copy.payload);

        SessionBase eight = new SessionBase(8, null, null, null, null, null, null, null, null, null, null, null, 0,
                null, null, false, 0, 0, 0f, null, 0L, null, null, null, null, null, 0L, null, null, 0f, false, 0, 0,
                false, false, null, null, false, 0, null, null, null, false, null, null, null, null, false);
        SessionInfo orphan = new SessionInfo(3);
        orphan.payload = "plain";
        // At parent version 8, and with no parent at all, the payload goes through as is: no
        // extras, and the original keeps it.
        for (SessionInfo plain : new SessionInfo[]{info(eight, "plain"), orphan}) {
            copy = roundTrip(plain, SessionInfo.CREATOR);
            assertEquals("plain", plain.payload);
            assertNull(copy.extras);
            assertEquals("plain", copy.payload);
        }
    }

    @Test
    public void unknownIdsAreSkipped() {
        // Ids 17 and 60 around id 13 do not stop the read: flags comes out 130 from id 13.
        assertEquals(130, SessionBase.CREATOR.createFromParcel(intFields(17, 13, 60)).flags);
        // Likewise for SessionInfo, id 12 gives state 120 with ids 16 and 41 around it.
        assertEquals(120, SessionInfo.CREATOR.createFromParcel(intFields(16, 12, 41)).state);
    }

    @Test
    public void fieldRunningPastTheObjectIsParseException() {
        for (Parcelable.Creator<?> creator : new Parcelable.Creator<?>[]{SessionBase.CREATOR, SessionInfo.CREATOR}) {
            Parcel p = Parcel.obtain();
            int pos = SafeParcelWriter.beginObjectHeader(p);
            SafeParcelWriter.writeString(p, 21, "a string longer than the object", false);
            SafeParcelWriter.finishObjectHeader(p, pos);
            // The header's size int sits 4 bytes before pos; overwriting it with 8 makes the
            // string field extend past the object's end.
            p.setDataPosition(pos - 4);
            p.writeInt(8); // the object's size, now shorter than its field
            p.setDataPosition(0);
            try {
                creator.createFromParcel(p);
                fail("read past the object's end");
            } catch (SafeParcelReader.ParseException expected) {
                assertTrue(expected.getMessage().startsWith("Overread allowed size end="));
            }
        }
    }

    @Test
    public void callbackHandsSessionToItsListener() {
        List<SessionInfo> delivered = new ArrayList<>();
        ResultHandler.ResultListener listener = delivered::add;
        SessionInfo session = new SessionInfo(3);

        // deliverSession must hand the very same instance to the listener, exactly once.
        new SessionCallbackStub(listener).deliverSession(session);

        assertEquals(1, delivered.size());
        assertSame(session, delivered.get(0));
    }
}
