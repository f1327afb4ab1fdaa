/*
 * Ad state that tracks whether an interstitial is currently loading.
 */
package interstitial

interface InterstitialAdState {
    /** Whether an interstitial load is under way. */
    var isLoading: Boolean
}
