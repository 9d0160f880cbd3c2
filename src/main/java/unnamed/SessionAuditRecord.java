/*
 * A field-less record parcelled through EmptySafeParcelable's reflective creator.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Audit record of a session base; nothing reads a field of it.
 */
public final class SessionAuditRecord extends EmptySafeParcelable {

    public static final Parcelable.Creator<SessionAuditRecord> CREATOR = new Creator<>(SessionAuditRecord.class);
}
