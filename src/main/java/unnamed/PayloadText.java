/*
 * A Parcelable holding one string, written and read as a single parcel string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable text, the payload that {@link SessionInfo} wraps in an {@link EncodedPayload}.
 */
public final class PayloadText implements Parcelable {

    public static final Parcelable.Creator<PayloadText> CREATOR = new Parcelable.Creator<PayloadText>() {
        @Override
        public PayloadText createFromParcel(Parcel p) {
            // Reads back the single string that writeToParcel wrote.
            return new PayloadText(p.readString());
        }

        @Override
        public PayloadText[] newArray(int size) {
            return new PayloadText[size];
        }
    };

    private final String text;

    public PayloadText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
