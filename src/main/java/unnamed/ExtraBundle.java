/*
 * A field-less record parcelled through EmptySafeParcelable.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Extra metadata of a session record; nothing reads a field of it.
 */
public final class ExtraBundle extends EmptySafeParcelable {

    public static final Parcelable.Creator<ExtraBundle> CREATOR = new Creator<>(ExtraBundle.class);
}
