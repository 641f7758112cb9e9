// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it never has an ad.
package com.google.android.gms.ads;

/** A banner; the app only declares fields of this type. */
public class AdView {
}
