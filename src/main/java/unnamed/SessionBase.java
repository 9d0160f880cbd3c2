/*
 * An immutable, parcelable bundle of session fields. SessionBaseCreator does all the writing and
 * reading, so the order and ids of fields on the wire live there and not here. The record-typed
 * fields (account, sync, profile, contentPolicy, deviceInfo, audit) are EmptySafeParcelable
 * subclasses, so they carry no data across a parcel.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

/**
 * Parcelable base of a session, written and read by {@link SessionBaseCreator}.
 */
public final class SessionBase extends AbstractSafeParcelable {

    /**
     * Reading goes through the same creator that writeToParcel uses, so both directions share one
     * field layout.
     */
    public static final Parcelable.Creator<SessionBase> CREATOR = new SessionBaseCreator();

    public final int version;
    /**
     * Bundles and lists are kept as given, so a caller that changes them later also changes this
     * record.
     */
    public final Bundle extras;
    /**
     * This and the other EmptySafeParcelable fields come back from a parcel as fresh, empty
     * instances.
     */
    public final AccountSettings account;
    public final SyncSettings sync;
    public final String packageName;
    /**
     * Framework Parcelables, written with their own parcel formats.
     */
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String displayName;
    public final String nickName;
    public final String realName;
    public final ProfileInfo profile;
    public final Bundle metaExtras;
    /**
     * This field holds session data and is separate from the flags argument of writeToParcel.
     */
    public final int flags;
    public final List<String> tags;
    public final Bundle config;
    public final boolean enabled;
    public final int minVersion;
    public final int maxVersion;
    public final float ratio;
    public final String token;
    public final long startTime;
    public final String kind;
    public final List<String> owners;
    public final String category;
    public final ContentPolicy contentPolicy;
    public final List<String> scopes;
    public final long lastUpdated;
    public final DeviceInfo deviceInfo;
    public final String summary;
    public final float weight;
    public final boolean visible;
    public final int rank;
    public final int count;
    public final boolean pinned;
    public final boolean locked;
    public final String notes;
    public final String uri;
    public final boolean shared;
    public final int level;
    public final Bundle options;
    public final String hash;
    public final SessionAuditRecord audit;
    public final boolean archived;
    public final Bundle params;
    public final String locale;
    public final String region;
    public final String zone;
    public final boolean done;

    /**
     * Stores every argument as given, with no checks and no copies; null is accepted for every
     * reference field.
     */
    public SessionBase(int version, Bundle extras, AccountSettings account, SyncSettings sync, String packageName, ApplicationInfo applicationInfo, PackageInfo packageInfo, String displayName, String nickName, String realName, ProfileInfo profile, Bundle metaExtras, int flags, List<String> tags, Bundle config, boolean enabled, int minVersion, int maxVersion, float ratio, String token, long startTime, String kind, List<String> owners, String category, ContentPolicy contentPolicy, List<String> scopes, long lastUpdated, DeviceInfo deviceInfo, String summary, float weight, boolean visible, int rank, int count, boolean pinned, boolean locked, String notes, String uri, boolean shared, int level, Bundle options, String hash, SessionAuditRecord audit, boolean archived, Bundle params, String locale, String region, String zone, boolean done) {
        this.version = version;
        this.extras = extras;
        this.account = account;
        this.sync = sync;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.displayName = displayName;
        this.nickName = nickName;
        this.realName = realName;
        this.profile = profile;
        this.metaExtras = metaExtras;
        this.flags = flags;
        this.tags = tags;
        this.config = config;
        this.enabled = enabled;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.ratio = ratio;
        this.token = token;
        this.startTime = startTime;
        this.kind = kind;
        this.owners = owners;
        this.category = category;
        this.contentPolicy = contentPolicy;
        this.scopes = scopes;
        this.lastUpdated = lastUpdated;
        this.deviceInfo = deviceInfo;
        this.summary = summary;
        this.weight = weight;
        this.visible = visible;
        this.rank = rank;
        this.count = count;
        this.pinned = pinned;
        this.locked = locked;
        this.notes = notes;
        this.uri = uri;
        this.shared = shared;
        this.level = level;
        this.options = options;
        this.hash = hash;
        this.audit = audit;
        this.archived = archived;
        this.params = params;
        this.locale = locale;
        this.region = region;
        this.zone = zone;
        this.done = done;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the parcel flags through so SessionBaseCreator can forward them to nested
        // Parcelables.
        SessionBaseCreator.writeSessionBase(this, dest, flags);
    }
}
