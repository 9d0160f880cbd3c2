/*
 * A field-less record parcelled through EmptySafeParcelable.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Device of a session; nothing reads a field of it.
 */
public final class DeviceInfo extends EmptySafeParcelable {

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Creator<>(DeviceInfo.class);
}
