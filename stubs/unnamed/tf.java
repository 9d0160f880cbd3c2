package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view: loading a request shows a plain strip labelled with the
 * ad unit, of the size set, where a banner would show. It fetches nothing.
 */
public class tf extends TextView {

    private te size = te.g;
    private String adUnitId;

    public tf(Context context) {
        super(context);
    }

    public void setAdSize(te size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(td request) {
        float density = getResources().getDisplayMetrics().density;
        setMinHeight((int) (size.height * density));
        if (getLayoutParams() != null) {
            getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 245, 157));
        setTextColor(Color.BLACK);
        setText("Ad: " + adUnitId);
    }
}
