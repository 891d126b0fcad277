/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad server, only the members this app calls. */
package com.google.android.gms.ads;

/**
 * Has no code or message, unlike the SDK's error.
 */
public class LoadAdError {
}
