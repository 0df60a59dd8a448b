/*
 * Stand-in for com.google.android.gms.ads.mediation.MediationConfiguration of the Google Mobile Ads
 * SDK, which is not served. The app only keeps these in a list (app.reader.data.PageListHolder).
 */
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
