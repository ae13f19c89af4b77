// Stand-in for the ad service's MobileAds: only the member that the app calls. It starts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
	}
}
