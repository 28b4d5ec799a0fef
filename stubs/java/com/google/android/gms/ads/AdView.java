// Stand-in for the Google Mobile Ads SDK, which is not served here: only what MainActivity calls, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

// Keeps its unit id and size and logs each load; shows an empty space of its size.
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    // As big as its ad size (in dp), nothing before it has one.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : (int) (adSize.width * density), adSize == null ? 0 : (int) (adSize.height * density));
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "AdView loads " + adUnitId);
    }
}
