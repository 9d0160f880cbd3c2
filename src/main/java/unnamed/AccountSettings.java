/*
 * A record with no fields, parcelled as an empty object through EmptySafeParcelable.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Account settings of a session; nothing reads a field of it.
 */
public final class AccountSettings extends EmptySafeParcelable {

    /**
     * Builds instances by reflection and skips any fields the parcel holds.
     */
    public static final Parcelable.Creator<AccountSettings> CREATOR = new Creator<>(AccountSettings.class);
}
