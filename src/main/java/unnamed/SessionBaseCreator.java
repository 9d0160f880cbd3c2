/*
 * Converts a SessionBase to and from the SafeParcel wire format, where each value travels as a
 * numbered field inside one length-prefixed object. writeSessionBase emits its fields in ascending
 * id order, and readSessionBase reads the same ids back in a loop. It keeps each value in a local
 * until the object's end, then builds the SessionBase in one constructor call. The two methods
 * share nothing but that id table, so any field that is added, renumbered or retyped must change
 * on both sides together. createFromParcel and newArray are the Parcelable.Creator entry points
 * and only forward to the named helpers.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

/**
 * Parcel creator for {@link SessionBase}.
 */
public class SessionBaseCreator implements Parcelable.Creator<SessionBase> {

    /**
     * Static so SessionBase can write itself without a creator instance. The flags argument is the
     * Parcel write flag passed down to nested parcelables; it is not session.flags, which is
     * written as field 13.
     */
    static void writeSessionBase(SessionBase session, Parcel dest, int flags) {
        // Writes a placeholder object header and keeps its position; finishObjectHeader later
        // fills in the byte length, so every field write must happen between these two calls.
        int pos = SafeParcelWriter.beginObjectHeader(dest);

        // Values on the wire are identified by field id, not by write order: readSessionBase
        // matches on the id, so reordering these lines is harmless but renumbering one breaks
        // reading of existing parcels.
        SafeParcelWriter.writeInt(dest, 1, session.version);

        // Passing false means a null bundle is left out entirely rather than written as a null
        // marker, and the reader then leaves its local at the default null. The same holds for
        // every nullable write below.
        SafeParcelWriter.writeBundle(dest, 2, session.extras, false);

        // Nested parcelables are written with the caller's flags, so their own writeToParcel sees
        // the same flags.
        SafeParcelWriter.writeParcelable(dest, 3, session.account, flags, false);

        SafeParcelWriter.writeParcelable(dest, 4, session.sync, flags, false);

        SafeParcelWriter.writeString(dest, 5, session.packageName, false);

        SafeParcelWriter.writeParcelable(dest, 6, session.applicationInfo, flags, false);

        SafeParcelWriter.writeParcelable(dest, 7, session.packageInfo, flags, false);

        SafeParcelWriter.writeString(dest, 8, session.displayName, false);

        SafeParcelWriter.writeString(dest, 9, session.nickName, false);

        SafeParcelWriter.writeString(dest, 10, session.realName, false);

        SafeParcelWriter.writeParcelable(dest, 11, session.profile, flags, false);

        SafeParcelWriter.writeBundle(dest, 12, session.metaExtras, false);

        // session.flags is a plain int field of the record and is unrelated to the flags parameter
        // used for nested writes.
        SafeParcelWriter.writeInt(dest, 13, session.flags);

        SafeParcelWriter.writeStringList(dest, 14, session.tags, false);

        SafeParcelWriter.writeBundle(dest, 15, session.config, false);

        SafeParcelWriter.writeBoolean(dest, 16, session.enabled);

        // Id 17 is not written; a parcel that carries it is stepped over by the default branch of
        // readSessionBase.
        SafeParcelWriter.writeInt(dest, 18, session.minVersion);

        SafeParcelWriter.writeInt(dest, 19, session.maxVersion);

        SafeParcelWriter.writeFloat(dest, 20, session.ratio);

        SafeParcelWriter.writeString(dest, 21, session.token, false);

        // Ids 22 to 24 are not written either, so the ids jump from 21 to 25 here.
        SafeParcelWriter.writeLong(dest, 25, session.startTime);

        SafeParcelWriter.writeString(dest, 26, session.kind, false);

        SafeParcelWriter.writeStringList(dest, 27, session.owners, false);

        SafeParcelWriter.writeString(dest, 28, session.category, false);

        SafeParcelWriter.writeParcelable(dest, 29, session.contentPolicy, flags, false);

        SafeParcelWriter.writeStringList(dest, 30, session.scopes, false);

        SafeParcelWriter.writeLong(dest, 31, session.lastUpdated);

        SafeParcelWriter.writeParcelable(dest, 32, session.deviceInfo, flags, false);

        SafeParcelWriter.writeString(dest, 33, session.summary, false);

        SafeParcelWriter.writeFloat(dest, 34, session.weight);

        SafeParcelWriter.writeInt(dest, 35, session.rank);

        SafeParcelWriter.writeInt(dest, 36, session.count);

        SafeParcelWriter.writeBoolean(dest, 37, session.pinned);

        SafeParcelWriter.writeBoolean(dest, 38, session.locked);

        SafeParcelWriter.writeString(dest, 39, session.notes, false);

        SafeParcelWriter.writeBoolean(dest, 40, session.visible);

        SafeParcelWriter.writeString(dest, 41, session.uri, false);

        SafeParcelWriter.writeBoolean(dest, 42, session.shared);

        SafeParcelWriter.writeInt(dest, 43, session.level);

        SafeParcelWriter.writeBundle(dest, 44, session.options, false);

        SafeParcelWriter.writeString(dest, 45, session.hash, false);

        SafeParcelWriter.writeParcelable(dest, 46, session.audit, flags, false);

        SafeParcelWriter.writeBoolean(dest, 47, session.archived);

        SafeParcelWriter.writeBundle(dest, 48, session.params, false);

        SafeParcelWriter.writeString(dest, 49, session.locale, false);

        SafeParcelWriter.writeString(dest, 50, session.region, false);

        SafeParcelWriter.writeString(dest, 51, session.zone, false);

        SafeParcelWriter.writeBoolean(dest, 52, session.done);


        // Back-fills the header written at the start with the number of bytes written since;
        // validateObjectHeader later turns that length into the end position.
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }

    /**
     * Reads one SessionBase object from the current parcel position and leaves the position at the
     * object's end. Fields may arrive in any order, and a field that appears twice keeps its last
     * value.
     */
    public SessionBase readSessionBase(Parcel p) {
        // Reads the object header and returns the absolute position where this object's data
        // stops; the loop below reads up to that point.
        int end = SafeParcelReader.validateObjectHeader(p);

        // Each local starts at the value an absent field produces: null for references and 0, 0f
        // or false for primitives. For example, a parcel carrying only fields 1 and 5 yields a
        // SessionBase with its version and package name set and everything else at these defaults.
        int version = 0;
        Bundle extras = null;
        ArrayList<String> owners = null;
        boolean enabled = false;
        String kind = null;
        AccountSettings account = null;
        SyncSettings sync = null;
        ArrayList<String> tags = null;
        int flags = 0;
        String displayName = null;
        String packageName = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String nickName = null;
        String realName = null;
        ProfileInfo profile = null;
        Bundle metaExtras = null;
        long startTime = 0;
        Bundle config = null;
        int minVersion = 0;
        int maxVersion = 0;
        float ratio = 0f;
        String token = null;
        ContentPolicy contentPolicy = null;
        long lastUpdated = 0;
        ArrayList<String> scopes = null;
        String category = null;
        DeviceInfo deviceInfo = null;
        String summary = null;
        float weight = 0f;
        boolean visible = false;
        int rank = 0;
        int count = 0;
        boolean pinned = false;
        boolean locked = false;
        String notes = null;
        String uri = null;
        boolean shared = false;
        boolean archived = false;
        String zone = null;
        String region = null;
        int level = 0;
        Bundle options = null;
        String hash = null;
        SessionAuditRecord audit = null;
        boolean done = false;
        Bundle params = null;
        String locale = null;
        // Each pass consumes exactly one field, first its header and then its payload through the
        // matching read call, so the position keeps moving forward.
        while (p.dataPosition() < end) {
            // The header int carries both the field id and the payload size; getFieldId extracts
            // the id for dispatch, and the read calls use the whole header to know how many bytes
            // to consume.
            int pos = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 1:
                    version = SafeParcelReader.readInt(p, pos);
                    break;
                case 2:
                    extras = SafeParcelReader.createBundle(p, pos);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(p, pos, AccountSettings.CREATOR);
                    break;
                case 4:
                    sync = SafeParcelReader.createParcelable(p, pos, SyncSettings.CREATOR);
                    break;
                case 5:
                    packageName = SafeParcelReader.createString(p, pos);
                    break;
                case 6:
                    applicationInfo = SafeParcelReader.createParcelable(p, pos, ApplicationInfo.CREATOR);
                    break;
                case 7:
                    packageInfo = SafeParcelReader.createParcelable(p, pos, PackageInfo.CREATOR);
                    break;
                case 8:
                    displayName = SafeParcelReader.createString(p, pos);
                    break;
                case 9:
                    nickName = SafeParcelReader.createString(p, pos);
                    break;
                case 10:
                    realName = SafeParcelReader.createString(p, pos);
                    break;
                case 11:
                    profile = SafeParcelReader.createParcelable(p, pos, ProfileInfo.CREATOR);
                    break;
                case 12:
                    metaExtras = SafeParcelReader.createBundle(p, pos);
                    break;
                case 13:
                    flags = SafeParcelReader.readInt(p, pos);
                    break;
                case 14:
                    tags = SafeParcelReader.createStringList(p, pos);
                    break;
                case 15:
                    config = SafeParcelReader.createBundle(p, pos);
                    break;
                case 16:
                    enabled = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 18:
                    minVersion = SafeParcelReader.readInt(p, pos);
                    break;
                case 19:
                    maxVersion = SafeParcelReader.readInt(p, pos);
                    break;
                case 20:
                    ratio = SafeParcelReader.readFloat(p, pos);
                    break;
                case 21:
                    token = SafeParcelReader.createString(p, pos);
                    break;
                case 25:
                    startTime = SafeParcelReader.readLong(p, pos);
                    break;
                case 26:
                    kind = SafeParcelReader.createString(p, pos);
                    break;
                case 27:
                    owners = SafeParcelReader.createStringList(p, pos);
                    break;
                case 28:
                    category = SafeParcelReader.createString(p, pos);
                    break;
                case 29:
                    contentPolicy = SafeParcelReader.createParcelable(p, pos, ContentPolicy.CREATOR);
                    break;
                case 30:
                    scopes = SafeParcelReader.createStringList(p, pos);
                    break;
                case 31:
                    lastUpdated = SafeParcelReader.readLong(p, pos);
                    break;
                case 32:
                    deviceInfo = SafeParcelReader.createParcelable(p, pos, DeviceInfo.CREATOR);
                    break;
                case 33:
                    summary = SafeParcelReader.createString(p, pos);
                    break;
                case 34:
                    weight = SafeParcelReader.readFloat(p, pos);
                    break;
                case 35:
                    rank = SafeParcelReader.readInt(p, pos);
                    break;
                case 36:
                    count = SafeParcelReader.readInt(p, pos);
                    break;
                case 37:
                    pinned = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 38:
                    locked = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 39:
                    notes = SafeParcelReader.createString(p, pos);
                    break;
                case 40:
                    visible = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 41:
                    uri = SafeParcelReader.createString(p, pos);
                    break;
                case 42:
                    shared = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 43:
                    level = SafeParcelReader.readInt(p, pos);
                    break;
                case 44:
                    options = SafeParcelReader.createBundle(p, pos);
                    break;
                case 45:
                    hash = SafeParcelReader.createString(p, pos);
                    break;
                case 46:
                    audit = SafeParcelReader.createParcelable(p, pos, SessionAuditRecord.CREATOR);
                    break;
                case 47:
                    archived = SafeParcelReader.readBoolean(p, pos);
                    break;
                case 48:
                    params = SafeParcelReader.createBundle(p, pos);
                    break;
                case 49:
                    locale = SafeParcelReader.createString(p, pos);
                    break;
                case 50:
                    region = SafeParcelReader.createString(p, pos);
                    break;
                case 51:
                    zone = SafeParcelReader.createString(p, pos);
                    break;
                case 52:
                    done = SafeParcelReader.readBoolean(p, pos);
                    break;
                default:
                    // Ids this reader does not handle, such as 17 or 22 to 24, are stepped over
                    // using the size in their header, so parcels from a writer with extra fields
                    // still parse.
                    SafeParcelReader.skipUnknownField(p, pos);
            }
        }

        // Stopping past end means the last field ran beyond the object's end. That is reported as
        // a parse error instead of returning a partly read object.
        if (p.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, p);
        }

        // Arguments follow the SessionBase constructor's parameter order, which differs from both
        // the id order and the order the locals are declared in. Because matching is by position,
        // two swapped values of the same type would still compile but would land in the wrong
        // fields.
        return new SessionBase(version, extras, account, sync, packageName, applicationInfo,
                packageInfo, displayName, nickName, realName, profile, metaExtras, flags, tags,
                config, enabled, minVersion, maxVersion, ratio, token, startTime, kind, owners,
                category, contentPolicy, scopes, lastUpdated, deviceInfo, summary, weight, visible,
                rank, count, pinned, locked, notes, uri, shared, level, options, hash, audit,
                archived, params, locale, region, zone, done);
    }

    @Override
    public SessionBase createFromParcel(Parcel p) {
        // Delegates to readSessionBase, which reads from the current position and throws
        // ParseException on an overread.
        return readSessionBase(p);
    }

    public SessionBase[] newSessionBaseArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
        // typed array reads.
        return new SessionBase[size];
    }

    @Override
    public SessionBase[] newArray(int size) {
        return newSessionBaseArray(size);
    }
}
