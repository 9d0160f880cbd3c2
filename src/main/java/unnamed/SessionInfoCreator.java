/*
 * Converts a SessionInfo to and from the SafeParcel wire format, with each value stored under a
 * fixed numeric field id inside one length-prefixed object. writeSessionInfo reads the instance's
 * public fields, so it sees payload and extras after SessionInfo.writeToParcel may have moved the
 * text into extras; null values are left out of the parcel. readSessionInfo loops over field
 * headers until the object's end and keeps each value in a local that defaults to null, 0 or
 * false. It then passes them all to the package-private SessionInfo constructor, which may restore
 * payload from extras. A SessionInfo's parent is not part of the format, so instances read back
 * have none.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

/**
 * Parcel creator for {@link SessionInfo}.
 */
public class SessionInfoCreator implements Parcelable.Creator<SessionInfo> {

    /**
     * Static helper called from SessionInfo.writeToParcel after any payload wrapping; it writes
     * the instance as it stands and does not change it.
     */
    static void writeSessionInfo(SessionInfo session, Parcel dest, int flags) {
        // Returns the header position that finishObjectHeader back-fills with the object's length,
        // so every field write has to sit between the two calls.
        int pos = SafeParcelWriter.beginObjectHeader(dest);

        SafeParcelWriter.writeInt(dest, 1, session.version);

        SafeParcelWriter.writeString(dest, 2, session.accountName, false);

        // Null when writeToParcel has wrapped the payload; nothing is then written for id 3, and
        // the text travels in field 28 instead.
        SafeParcelWriter.writeString(dest, 3, session.payload, false);

        // With writeNull false, a null list writes no field and the reader keeps null, while an
        // empty list is written and read back as an empty list.
        SafeParcelWriter.writeStringList(dest, 4, session.scopes, false);

        // session.flags is the record's own int; the method's flags parameter is only the parcel
        // write flag passed to nested parcelables.
        SafeParcelWriter.writeInt(dest, 5, session.flags);

        SafeParcelWriter.writeStringList(dest, 6, session.grants, false);

        SafeParcelWriter.writeLong(dest, 7, session.expiry);

        SafeParcelWriter.writeBoolean(dest, 8, session.forceRefresh);

        SafeParcelWriter.writeLong(dest, 9, session.timestamp);

        SafeParcelWriter.writeStringList(dest, 10, session.tags, false);

        SafeParcelWriter.writeLong(dest, 11, session.size);

        SafeParcelWriter.writeInt(dest, 12, session.state);

        SafeParcelWriter.writeString(dest, 13, session.label, false);

        SafeParcelWriter.writeLong(dest, 14, session.sequence);

        SafeParcelWriter.writeString(dest, 15, session.description, false);

        // Ids 16 and 17 are never written, nor are 20, 27 and 41 further on; the reader skips them
        // if they appear.
        SafeParcelWriter.writeBoolean(dest, 18, session.trusted);

        SafeParcelWriter.writeString(dest, 19, session.title, false);

        SafeParcelWriter.writeString(dest, 21, session.subtitle, false);

        SafeParcelWriter.writeBoolean(dest, 22, session.locked);

        SafeParcelWriter.writeBoolean(dest, 23, session.hidden);

        SafeParcelWriter.writeBoolean(dest, 24, session.pinned);

        SafeParcelWriter.writeBoolean(dest, 25, session.archived);

        SafeParcelWriter.writeBoolean(dest, 26, session.enabled);

        // Written as a nested parcelable with the caller's flags and read back with
        // EncodedPayload.CREATOR.
        SafeParcelWriter.writeParcelable(dest, 28, session.extras, flags, false);

        SafeParcelWriter.writeString(dest, 29, session.host, false);

        SafeParcelWriter.writeString(dest, 30, session.path, false);

        SafeParcelWriter.writeBoolean(dest, 31, session.secure);

        SafeParcelWriter.writeBoolean(dest, 32, session.visible);

        SafeParcelWriter.writeParcelable(dest, 33, session.meta, flags, false);

        SafeParcelWriter.writeStringList(dest, 34, session.aliases, false);

        SafeParcelWriter.writeStringList(dest, 35, session.owners, false);

        SafeParcelWriter.writeBoolean(dest, 36, session.ready);

        SafeParcelWriter.writeParcelable(dest, 37, session.policy, flags, false);

        SafeParcelWriter.writeBoolean(dest, 38, session.expired);

        SafeParcelWriter.writeString(dest, 39, session.region, false);

        SafeParcelWriter.writeStringList(dest, 40, session.labels, false);

        SafeParcelWriter.writeBoolean(dest, 42, session.active);

        SafeParcelWriter.writeString(dest, 43, session.origin, false);

        SafeParcelWriter.writeParcelable(dest, 44, session.audit, flags, false);

        SafeParcelWriter.writeString(dest, 45, session.signature, false);

        SafeParcelWriter.writeBoolean(dest, 46, session.deleted);

        SafeParcelWriter.writeBoolean(dest, 47, session.verified);

        // Fills in the length reserved at the start, which readers use to find where this object
        // ends.
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }

    /**
     * Reads one SessionInfo from the current position. Fields can appear in any order, and a
     * repeated id overwrites the earlier value.
     */
    public SessionInfo readSessionInfo(Parcel p) {
        // Returns the absolute position where the object's data stops; it bounds both the loop and
        // the final overread check.
        int end = SafeParcelReader.validateObjectHeader(p);

        // Defaults for absent fields differ from the public constructors: a missing expiry, size
        // or state reads as 0 here rather than -1, and a missing archived or deleted reads as
        // false rather than true.
        int version = 0;
        String accountName = null;
        String payload = null;
        ArrayList<String> scopes = null;
        int flags = 0;
        ArrayList<String> grants = null;
        long expiry = 0;
        boolean forceRefresh = false;
        long timestamp = 0;
        ArrayList<String> tags = null;
        long size = 0;
        int state = 0;
        String label = null;
        long sequence = 0;
        String description = null;
        boolean trusted = false;
        String title = null;
        String subtitle = null;
        boolean locked = false;
        boolean hidden = false;
        boolean pinned = false;
        boolean archived = false;
        boolean enabled = false;
        EncodedPayload extras = null;
        String host = null;
        String path = null;
        boolean secure = false;
        boolean visible = false;
        ExtraBundle meta = null;
        ArrayList<String> aliases = null;
        ArrayList<String> owners = null;
        boolean ready = false;
        PolicyInfo policy = null;
        boolean expired = false;
        String region = null;
        ArrayList<String> labels = null;
        boolean active = false;
        String origin = null;
        AuditRecord audit = null;
        String signature = null;
        boolean deleted = false;
        boolean verified = false;
        // Each pass reads one header and then exactly that field's payload, so the position only
        // moves forward.
        while (p.dataPosition() < end) {
            // The header packs the field id and the payload size; getFieldId picks out the id that
            // the switch dispatches on.
            int pos = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 1:
                    version = SafeParcelReader.readInt(p, pos);
                    break;
                case 2:
                    accountName = SafeParcelReader.createString(p, pos);
                    break;
                case 3:
                    payload = SafeParcelReader.createString(p, pos);
                    break;
                case 4:
                    scopes = SafeParcelReader.createStringList(p, pos);
                    break;
                case 5:
                    flags = SafeParcelReader.readInt(p, pos);
                    break;
                case 6:
                    grants = SafeParcelReader.createStringList(p, pos);
                    break;
                case 7:
                    expiry = SafeParcelReader.readLong(p, pos);
                    break;
                case 8:
                    forceRefresh = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 9:
                    timestamp = SafeParcelReader.readLong(p, pos);
                    break;
                case 10:
                    tags = SafeParcelReader.createStringList(p, pos);
                    break;
                case 11:
                    size = SafeParcelReader.readLong(p, pos);
                    break;
                case 12:
                    state = SafeParcelReader.readInt(p, pos);
                    break;
                case 13:
                    label = SafeParcelReader.createString(p, pos);
                    break;
                case 14:
                    sequence = SafeParcelReader.readLong(p, pos);
                    break;
                case 15:
                    description = SafeParcelReader.createString(p, pos);
                    break;
                case 18:
                    trusted = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 19:
                    title = SafeParcelReader.createString(p, pos);
                    break;
                case 21:
                    subtitle = SafeParcelReader.createString(p, pos);
                    break;
                case 22:
                    locked = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 23:
                    hidden = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 24:
                    pinned = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 25:
                    archived = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 26:
                    enabled = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 28:
                    extras = SafeParcelReader.createParcelable(p, pos, EncodedPayload.CREATOR);
                    break;
                case 29:
                    host = SafeParcelReader.createString(p, pos);
                    break;
                case 30:
                    path = SafeParcelReader.createString(p, pos);
                    break;
                case 31:
                    secure = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 32:
                    visible = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 33:
                    meta = SafeParcelReader.createParcelable(p, pos, ExtraBundle.CREATOR);
                    break;
                case 34:
                    aliases = SafeParcelReader.createStringList(p, pos);
                    break;
                case 35:
                    owners = SafeParcelReader.createStringList(p, pos);
                    break;
                case 36:
                    ready = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 37:
                    policy = SafeParcelReader.createParcelable(p, pos, PolicyInfo.CREATOR);
                    break;
                case 38:
                    expired = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 39:
                    region = SafeParcelReader.createString(p, pos);
                    break;
                case 40:
                    labels = SafeParcelReader.createStringList(p, pos);
                    break;
                case 42:
                    active = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 43:
                    origin = SafeParcelReader.createString(p, pos);
                    break;
                case 44:
                    audit = SafeParcelReader.createParcelable(p, pos, AuditRecord.CREATOR);
                    break;
                case 45:
                    signature = SafeParcelReader.createString(p, pos);
                    break;
                case 46:
                    deleted = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 47:
                    verified = SafeParcelReader.readBoolean(p, pos);
                    break;
                default:
                    // Unknown ids, such as ones added by a newer writer, are skipped by their
                    // declared size so the rest of the object still parses.
                    SafeParcelReader.skipUnknownField(p, pos);
            }
        }

        // A field whose size ran past the object's end leaves the position beyond end; that case
        // fails here instead of returning values read from bytes that lie after this object.
        if (p.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, p);
        }

        // Arguments must keep the constructor's parameter order. That constructor also rebuilds
        // payload from extras when id 3 was absent, and parent stays null.
        return new SessionInfo(version, accountName, payload, scopes, flags, grants, expiry,
                forceRefresh, timestamp, tags, size, state, label, sequence, description, trusted,
                title, subtitle, locked, hidden, pinned, archived, enabled, extras, host, path,
                secure, visible, meta, aliases, owners, ready, policy, expired, region, labels,
                active, origin, audit, signature, deleted, verified);
    }

    @Override
    public SessionInfo createFromParcel(Parcel p) {
        // Delegates to readSessionInfo, so a malformed object raises ParseException here.
        return readSessionInfo(p);
    }

    public SessionInfo[] newSessionInfoArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new SessionInfo[size];
    }

    @Override
    public SessionInfo[] newArray(int size) {
        return newSessionInfoArray(size);
    }
}
