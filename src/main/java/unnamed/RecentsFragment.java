/*
 * Lists call log entries, newest first by date, as list index 2, using the cached name and the
 * number.
 */
package unnamed;

import android.provider.CallLog;

/**
 * The call log, newest first; a tap opens ContactDetailFragment.
 */
public class RecentsFragment extends ContactListFragment {

    public RecentsFragment() {
        super(CallLog.Calls.CONTENT_URI, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, null, null,
                CallLog.Calls.DATE + " DESC", 2);
    }
}
