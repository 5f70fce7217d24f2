// Stand-in for the Google Mobile Ads view of this name: no ad service is rebuilt here. There is
// no ad network, so every load fails and tells the listener so.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private AdListener adListener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports the failure from the message queue, so a listener set right after this call hears it. */
    public void loadAd(AdRequest request) {
        // The request argument is ignored here, while the real view sends it to the ad network.
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // 2 is the network error code: no ad network is reachable.
                    adListener.onAdFailedToLoad(2);
                }
            }
        });
    }
}
