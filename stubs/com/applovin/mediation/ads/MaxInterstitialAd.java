// Stand-in for the AppLovin ad SDK (com.applovin.mediation), an ad service that is not rebuilt here:
// a plain stand-in interstitial. loadAd makes a placeholder ad ready when the device reports a
// connected network, else it reports a failed load; showAd shows it full screen, and closing it (a
// tap or back) hides it and leaves no ad ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
	private final String adUnitId;
	private final Activity activity;
	private MaxAdListener listener;
	private MaxAd ad;

	public MaxInterstitialAd(String adUnitId, Activity activity) {
		this.adUnitId = adUnitId;
		this.activity = activity;
	}

	public void setListener(MaxAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (!MaxAdView.connected(activity)) {
			listener.onAdLoadFailed(adUnitId, new MaxError() {});
			return;
		}
		ad = new MaxAd() {};
		listener.onAdLoaded(ad);
	}

	public boolean isReady() {
		return ad != null;
	}

	public void showAd() {
		final MaxAd shown = ad;
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = MaxAdView.placeholder(activity, Color.WHITE);
		text.setTextSize(48);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(text);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				ad = null;
				listener.onAdHidden(shown);
			}
		});
		dialog.show();
		listener.onAdDisplayed(shown);
	}
}
