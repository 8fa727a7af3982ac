// Stand-in for the AppLovin ad SDK (com.applovin.mediation), an ad service that is not rebuilt here:
// why a load failed.
package com.applovin.mediation;

public interface MaxError {
}
