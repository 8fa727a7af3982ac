// Stand-in for the AppLovin ad SDK (com.applovin.mediation), an ad service that is not rebuilt here:
// what a banner reports.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
	void onAdExpanded(MaxAd ad);

	void onAdCollapsed(MaxAd ad);
}
