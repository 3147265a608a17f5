package com.alpha.math.riddles;

import ads.OnInitializationCompleteListener;

// Ignores the ads SDK initialization result.
public final class SilentCallback implements OnInitializationCompleteListener {
        /**
         * No action is needed when initialization finishes.
         */
        @Override
        public final void onInitializationComplete() {}
}
