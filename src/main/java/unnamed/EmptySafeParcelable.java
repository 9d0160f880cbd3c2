/*
 * Gives SafeParcelable records an empty wire form. writeToParcel emits an object header that
 * encloses nothing, and Creator reads a header, jumps to its end and builds a new instance by
 * reflection. Subclasses supply only a CREATOR and need a no-argument constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.lang.reflect.Array;

/**
 * A SafeParcelable record whose fields nothing reads: it is parcelled as an object header with no
 * fields, and any fields a parcel carries for it are skipped on read.
 */
public abstract class EmptySafeParcelable extends AbstractSafeParcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starting the header and finishing it at once records an object length of zero.
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }

    /** Creates an instance of the given class and moves past its object in the parcel. */
    public static final class Creator<T extends EmptySafeParcelable> implements Parcelable.Creator<T> {
        private final java.lang.Class<T> type;

        public Creator(java.lang.Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(Parcel p) {
            // validateObjectHeader returns the object's end position; moving there skips any
            // fields the writer included.
            p.setDataPosition(SafeParcelReader.validateObjectHeader(p));
            try {
                // Needs a no-argument constructor; a reflective failure becomes
                // IllegalStateException.
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            // Array.newInstance builds an array whose runtime type is T, so the unchecked cast
            // holds.
            return (T[]) Array.newInstance(type, size);
        }
    }
}
