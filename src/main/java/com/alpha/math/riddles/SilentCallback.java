package com.alpha.math.riddles;

// Ignores the ads SDK initialization result.
public final class SilentCallback implements b3.b_2 {
        /**
         * No action is needed when initialization finishes.
         */
        @Override
        public final void a() {}
}
