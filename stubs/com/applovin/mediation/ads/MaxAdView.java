// Stand-in for the AppLovin ad SDK (com.applovin.mediation), an ad service that is not rebuilt here:
// a plain stand-in banner. loadAd shows a placeholder ad (the word "Ad") when the device reports a
// connected network, else it reports a failed load.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
	private final String adUnitId;
	private MaxAdViewAdListener listener;

	public MaxAdView(String adUnitId, Context context) {
		super(context);
		this.adUnitId = adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (!connected(getContext())) {
			listener.onAdLoadFailed(adUnitId, new MaxError() {});
			return;
		}
		removeAllViews();
		addView(placeholder(getContext(), Color.DKGRAY));
		MaxAd ad = new MaxAd() {};
		listener.onAdLoaded(ad);
		listener.onAdDisplayed(ad);
	}

	static boolean connected(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	static TextView placeholder(Context context, int textColor) {
		TextView text = new TextView(context);
		text.setText("Ad");
		text.setTextColor(textColor);
		text.setGravity(Gravity.CENTER);
		return text;
	}
}
