// Stand-in for Google Play services (not served here; its client needs the Play services app).
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
