// Stand-in for the ad service's request builder (not rebuilt here).
package com.google.android.gms.ads;

public class f_2 {
    /** Sets the audience's gender: 0 unknown, 1 male, 2 female. */
    public f_2 a(int gender) {
        return this;
    }

    public d_2 a() {
        return new d_2();
    }
}
