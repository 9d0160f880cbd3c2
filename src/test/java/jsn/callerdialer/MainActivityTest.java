package jsn.callerdialer;

import android.content.Intent;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import org.junit.Test;

import jsn.callerdialer.service.OutGoingCallService;
import unnamed.RecentsFragment;
import unnamed.tf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTabsBannerAndRecentsAndAsksForOverlay() {
        MainActivity activity = start();

        assertEquals("Favorites", activity.<RadioButton>findViewById(R.id.rdb_activity_main__favorite).getText());
        assertEquals("Settings", activity.<RadioButton>findViewById(R.id.rdb_activity_main__settings).getText());
        assertTrue(activity.<RadioButton>findViewById(R.id.rdb_activity_main__recents).isChecked());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof RecentsFragment);
        assertTrue(activity.<RelativeLayout>findViewById(R.id.adView).getChildAt(0) instanceof tf);
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals(OutGoingCallService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
