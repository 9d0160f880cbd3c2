/*
 * Runs the app once under Robolectric with native graphics and waits for the background image to
 * be set. It then renders the whole window into a PNG file and prints the label of the checked
 * tab. Setup comes from AppTest, so the local catalog server answers the app's fetch during the
 * run.
 */
package jsn.callerdialer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: not a test (the plain test command leaves it
 * out). Run it with mvn -q test -Dtest=AppLauncher; it writes target/screen.png and prints the tab shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        MainActivity activity = start();
        ImageView background = activity.findViewById(R.id.img_bgr);
        // Polls at most 50 times, each pass 100 ms of real sleep plus 100 ms of looper time, so
        // drawing starts after about 5 s at the latest, with or without a background.
        for (int i = 0; i < 50 && background.getDrawable() == null; i++) {
            Thread.sleep(100); // Glide decodes the background off the main thread
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        View window = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out the decor view at the display size explicitly so that draw renders
        // every view at its final bounds.
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, so the target folder must already exist
        // there or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tab group is reached as the parent of the recents button, so the lookup works
        // whichever tab is checked.
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rdb_activity_main__recents).getParent();
        RadioButton shown = activity.findViewById(tabs.getCheckedRadioButtonId());
        System.out.println("Tab shown: " + shown.getText() + "; screenshot: target/screen.png");
    }
}
