/* Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls. See README.md. */
package com.google.ads.mediation.admob;

/** Names the network that a request's extras are meant for; nothing more here. */
public final class AdMobAdapter {
}
