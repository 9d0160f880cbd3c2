/*
 * A field-less record parcelled through EmptySafeParcelable.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Policy of a session record; nothing reads a field of it.
 */
public final class PolicyInfo extends EmptySafeParcelable {

    public static final Parcelable.Creator<PolicyInfo> CREATOR = new Creator<>(PolicyInfo.class);
}
