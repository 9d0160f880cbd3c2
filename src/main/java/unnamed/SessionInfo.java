/*
 * Holds one session record that is sent across a Parcel; most values are final, and a few, such as
 * payload and extras, are mutable. The package-private constructor stores every value, wraps three
 * of the lists read-only, and recovers payload from extras when only the wrapped form is present.
 * The public constructors fill in defaults, and the two that take a SessionBase also keep it as a
 * parent that is never parcelled. writeToParcel checks that parent to decide whether payload
 * travels as a plain string or wrapped in extras, then hands the object to SessionInfoCreator,
 * which writes the fields by id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Collections;
import java.util.List;

@Keep
public final class SessionInfo extends AbstractSafeParcelable {

    /**
     * Used to rebuild instances from a parcel; it always goes through the package-private
     * constructor, so instances read this way have a null parent.
     */
    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();

    public final int version;

    /**
     * Not written to the parcel; only writeToParcel reads it, to decide how payload is encoded,
     * and only the two SessionBase constructors set it.
     */
    private SessionBase parent;

    public final String accountName;

    /**
     * Mutable because writeToParcel may move its text into extras and set it to null.
     */
    public String payload;

    /**
     * Held as an unmodifiable view or as null, as are grants and tags; aliases, owners and labels
     * are stored as passed.
     */
    public final List<String> scopes;

    public final int flags;

    public final List<String> grants;

    public final long expiry;

    public final boolean forceRefresh;

    public final long timestamp;

    public final List<String> tags;

    public final long size;

    public final int state;

    public final String label;

    public final long sequence;

    public final String description;

    public final boolean trusted;

    public final String title;

    public final String subtitle;

    public final boolean locked;

    public final boolean hidden;

    public final boolean pinned;

    public final boolean archived;

    public final boolean enabled;

    /**
     * writeToParcel may replace it with a wrapper around payload, and when payload is null at
     * construction its text is read back from here.
     */
    public EncodedPayload extras;

    public String host;

    public final String path;

    public final boolean secure;

    public final boolean visible;

    public final ExtraBundle meta;

    public final List<String> aliases;

    public final List<String> owners;

    public final boolean ready;

    public final PolicyInfo policy;

    public final boolean expired;

    public String region;

    public final List<String> labels;

    public final boolean active;

    public final String origin;

    public final AuditRecord audit;
    public final String signature;

    public final boolean deleted;

    public final boolean verified;

    public SessionInfo(int type) {
        // Sets version 19 and puts type in flags; expiry, timestamp, size, state and sequence get
        // -1, and archived and deleted start as true.
        this(19, null, null, null, type, null, -1L, false, -1L, null, -1L, -1, null, -1L, null, false, null, null, false, false, false, true, false, null, null, null, false, false, null, null, null, false, null, false, null, null, false, null, null, null, true, false);
    }

    public SessionInfo(int type, long size) {
        // Same defaults as the one-argument constructor, except that size takes the given value.
        this(19, null, null, null, type, null, -1L, false, -1L, null, size, -1, null, -1L, null, false, null, null, false, false, false, true, false, null, null, null, false, false, null, null, null, false, null, false, null, null, false, null, null, null, true, false);
    }

    /**
     * Takes values in the same positional order that SessionInfoCreator.readSessionInfo uses when
     * it passes the parsed fields.
     */
    SessionInfo(int version, String accountName, String payload, List<String> scopes, int flags, List<String> grants, long expiry, boolean forceRefresh, long timestamp, List<String> tags, long size, int state, String label, long sequence, String description, boolean trusted, String title, String subtitle, boolean locked, boolean hidden, boolean pinned, boolean archived, boolean enabled, EncodedPayload extras, String host, String path, boolean secure, boolean visible, ExtraBundle meta, List<String> aliases, List<String> owners, boolean ready, PolicyInfo policy, boolean expired, String region, List<String> labels, boolean active, String origin, AuditRecord audit, String signature, boolean deleted, boolean verified) {
        this.version = version;
        this.accountName = accountName;
        this.payload = payload;
        // Collections.unmodifiableList returns a view, so later changes to the caller's list still
        // show through it; a null list stays null.
        this.scopes = scopes != null ? Collections.unmodifiableList(scopes) : null;
        this.flags = flags;
        this.grants = grants != null ? Collections.unmodifiableList(grants) : null;
        this.expiry = expiry;
        this.forceRefresh = forceRefresh;
        this.timestamp = timestamp;
        this.tags = tags != null ? Collections.unmodifiableList(tags) : null;
        this.size = size;
        this.state = state;
        this.label = label;
        this.sequence = sequence;
        this.description = description;
        this.trusted = trusted;
        this.title = title;
        this.subtitle = subtitle;
        this.locked = locked;
        this.hidden = hidden;
        this.pinned = pinned;
        this.archived = archived;
        this.deleted = deleted;
        this.enabled = enabled;
        this.extras = extras;
        this.host = host;
        this.path = path;

        // Runs after extras is assigned, so payload is recovered from the wrapped form when the
        // plain string was absent. For example, a parcel written with payload "abc" under a parent
        // at version 9 reads back with payload null and extras holding PayloadText "abc", and this
        // sets payload back to "abc"; an empty text leaves payload null.
        if (this.payload == null && this.extras != null) {
            PayloadText text = this.extras.unwrap(PayloadText.CREATOR);
            if (text != null && !TextUtils.isEmpty(text.getText())) {
                this.payload = text.getText();
            }
        }

        this.secure = secure;
        this.visible = visible;
        this.meta = meta;
        this.aliases = aliases;
        this.owners = owners;
        this.ready = ready;
        this.policy = policy;
        this.expired = expired;
        this.region = region;
        this.labels = labels;
        this.active = active;
        this.origin = origin;
        this.audit = audit;
        this.signature = signature;
        this.verified = verified;
    }

    public SessionInfo(SessionBase parent, String accountName, String payload, List<String> scopes, List<String> grants, long expiry, boolean forceRefresh, long timestamp, List<String> tags, long size, int state, String label, long sequence, String description, String subtitle, boolean locked, boolean hidden, boolean pinned, boolean archived, boolean enabled, String path, boolean secure, boolean visible, ExtraBundle meta, List<String> aliases, List<String> owners, boolean ready, PolicyInfo policy, boolean expired, String region, List<String> labels, boolean active, String origin, AuditRecord audit, String signature, boolean deleted, boolean verified) {
        // Fixes version at 19 and flags at -2, and leaves trusted false and title, extras and host
        // null. parent is set after delegation because the delegated constructor has no parameter
        // for it.
        this(19, accountName, payload, scopes, -2, grants, expiry, forceRefresh, timestamp, tags, size, state, label, sequence, description, false, null, subtitle, locked, hidden, pinned, archived, enabled, null, null, path, secure, visible, meta, aliases, owners, ready, policy, expired, region, labels, active, origin, audit, signature, deleted, verified);
        this.parent = parent;
    }

    public SessionInfo(SessionBase parent, String accountName, String payload, List<String> scopes, List<String> grants, long expiry, boolean forceRefresh, long timestamp, List<String> tags, long size, int state, String label, long sequence, String description, boolean trusted, String title, String subtitle, boolean locked, boolean hidden, boolean pinned, boolean archived, boolean enabled, String path, boolean secure, boolean visible, ExtraBundle meta, List<String> aliases, List<String> owners, boolean ready, PolicyInfo policy, boolean expired, String region, List<String> labels, boolean active, String origin, AuditRecord audit, String signature, boolean deleted, boolean verified) {
        // Same as the previous constructor, except that trusted and title are passed through.
        this(19, accountName, payload, scopes, -2, grants, expiry, forceRefresh, timestamp, tags, size, state, label, sequence, description, trusted, title, subtitle, locked, hidden, pinned, archived, enabled, null, null, path, secure, visible, meta, aliases, owners, ready, policy, expired, region, labels, active, origin, audit, signature, deleted, verified);
        this.parent = parent;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The check needs a parent, so instances without one, which includes every instance built
        // by the creator, write payload as the plain string field.
        if (parent != null && parent.version >= 9 &&
                !TextUtils.isEmpty(payload)) {
            // Parents at version 9 or later get the payload wrapped instead of as a plain string.
            extras = new EncodedPayload(new PayloadText(payload));
            // This mutates the object and replaces any earlier extras. After one write, payload is
            // null and extras holds the text, so a second write finds payload empty, skips this
            // branch and sends the same extras again.
            payload = null;
        }
        SessionInfoCreator.writeSessionInfo(this, out, flags);
    }
}
