/*
 * When invoked, clears the fragment's verifying flag and, if the fragment is ready, opens
 * targetClass with the given extras. It does this either directly through openActivity or, when
 * useInterstitial is set, by wrapping them in an AdDataCallback passed along with the
 * "Interstitial_Clock_Screen" key.
 */
package app.clock;

import app.callbacks.AdDataCallback;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class InterstitialThenShowAction implements Function0<Object> {
    public final ClockFragment fragment;
    public final boolean useInterstitial;
    public final Class<?> targetClass;
    public final Pair[] extras;

    public InterstitialThenShowAction(ClockFragment fragment, boolean useInterstitial, Class<?> targetClass, Pair[] extras) {
        this.fragment = fragment;
        this.useInterstitial = useInterstitial;
        this.targetClass = targetClass;
        this.extras = extras;
    }

    @Override
    public Object invoke() {
        // verifying is cleared before the readiness check, so it is reset even when nothing is
        // opened.
        fragment.verifying = false;

        if (fragment.isReady()) {
            Class<?> target = targetClass;
            Pair[] extrasList = extras;

            if (useInterstitial) {
                com.bumptech.glide.d_2.q0(
                        fragment.getActivity(),
                        "Interstitial_Clock_Screen",
                        new AdDataCallback(8, fragment, target, extrasList)
                );
            } else {
                fragment.openActivity(target, extrasList);
            }
        }
        return null;
    }
}
