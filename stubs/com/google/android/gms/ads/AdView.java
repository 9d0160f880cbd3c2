package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view: loading a request shows a plain strip labelled with the
 * ad unit, of the size set, where a banner would show. It fetches nothing.
 */
public class AdView extends TextView {

    private AdSize size = AdSize.SMART_BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only restyles this view as a labelled strip, whereas the SDK's loadAd requests an ad over
     * the network and displays it.
     */
    public void loadAd(AdRequest request) {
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
