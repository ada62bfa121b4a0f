// Stand-in for the ad service's ad request (not rebuilt here).
package com.google.android.gms.ads;

public class d_2 {
}
