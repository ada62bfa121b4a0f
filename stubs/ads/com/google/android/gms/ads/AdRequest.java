// Stand-in for the ad service's ad request and its builder (not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Sets the audience's gender: 0 unknown, 1 male, 2 female. */
        public Builder setGender(int gender) {
            // Ignores the gender, which the real builder adds to the request it builds.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
