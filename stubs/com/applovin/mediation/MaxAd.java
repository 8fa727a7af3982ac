// Stand-in for the AppLovin ad SDK (com.applovin.mediation), an ad service that is not rebuilt here:
// an ad that was loaded.
package com.applovin.mediation;

public interface MaxAd {
}
