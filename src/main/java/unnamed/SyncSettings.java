/*
 * Declares a parcelable with no fields that parcels are read back into through a Creator given its
 * class.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Sync settings of a session; nothing reads a field of it.
 */
public final class SyncSettings extends EmptySafeParcelable {

    public static final Parcelable.Creator<SyncSettings> CREATOR = new Creator<>(SyncSettings.class);
}
