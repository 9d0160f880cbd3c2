/*
 * A field-less record parcelled through EmptySafeParcelable.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Profile of a session; nothing reads a field of it.
 */
public final class ProfileInfo extends EmptySafeParcelable {

    public static final Parcelable.Creator<ProfileInfo> CREATOR = new Creator<>(ProfileInfo.class);
}
