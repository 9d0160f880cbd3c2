/*
 * Wraps any Parcelable as raw parcel bytes in SafeParcelable field 1. The public constructor
 * marshals the value, CREATOR reads field 1 back and skips the others, and unwrap rebuilds the
 * value with a creator supplied by the caller. The bytes carry no type information, so the caller
 * must pass the creator of the type that was wrapped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A Parcelable carried as its parcelled bytes (field 1), unwrapped with the creator of its type.
 */
public final class EncodedPayload extends AbstractSafeParcelable {

    public static final Parcelable.Creator<EncodedPayload> CREATOR = new Parcelable.Creator<EncodedPayload>() {
        @Override
        public EncodedPayload createFromParcel(Parcel p) {
            // end is the position after this object; the loop stops there.
            int end = SafeParcelReader.validateObjectHeader(p);
            byte[] bytes = null;
            while (p.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(p);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    // If field 1 appears twice, the last copy wins.
                    bytes = SafeParcelReader.createByteArray(p, header);
                } else {
                    SafeParcelReader.skipUnknownField(p, header);
                }
            }
            // bytes stays null when field 1 is missing, and unwrap then returns null.
            return new EncodedPayload(bytes);
        }

        @Override
        public EncodedPayload[] newArray(int size) {
            return new EncodedPayload[size];
        }
    };

    private final byte[] bytes;

    public EncodedPayload(Parcelable value) {
        Parcel p = Parcel.obtain();
        // Only the value's own fields are written, with no creator or class name.
        value.writeToParcel(p, 0);
        this.bytes = p.marshall();
        p.recycle();
    }

    private EncodedPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    public <T> T unwrap(Parcelable.Creator<T> creator) {
        if (bytes == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        // unmarshall leaves the position at the end, so it is reset to 0 before reading.
        p.unmarshall(bytes, 0, bytes.length);
        p.setDataPosition(0);
        T value = creator.createFromParcel(p);
        p.recycle();
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int pos = SafeParcelWriter.beginObjectHeader(dest);
        // With writeNull false, null bytes write no field at all, and reading gives null again.
        SafeParcelWriter.writeByteArray(dest, 1, bytes, false);
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }
}
