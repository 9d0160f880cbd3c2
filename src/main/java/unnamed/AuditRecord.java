/*
 * A field-less record parcelled through EmptySafeParcelable; its CREATOR skips any fields.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Audit record of a session record; nothing reads a field of it.
 */
public final class AuditRecord extends EmptySafeParcelable {

    public static final Parcelable.Creator<AuditRecord> CREATOR = new Creator<>(AuditRecord.class);
}
