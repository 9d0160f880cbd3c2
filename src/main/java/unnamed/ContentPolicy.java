/*
 * A field-less record parcelled through EmptySafeParcelable's reflective CREATOR.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Content policy of a session; nothing reads a field of it.
 */
public final class ContentPolicy extends EmptySafeParcelable {

    public static final Parcelable.Creator<ContentPolicy> CREATOR = new Creator<>(ContentPolicy.class);
}
