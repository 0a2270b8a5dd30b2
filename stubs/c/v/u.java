// Stand-in for an ad SDK (the ads initialiser, under the shrunk name the app calls): it reaches
// no network and serves no ad.
package c.v;

import android.content.Context;

import d.b.b.b.a.u.b_2;
import d.b.b.b.a.u.c_2;

public class u {

	/** Initialises the ads SDK, then tells the listener that it is done. */
	public static void U(Context context, c_2 listener) {
		listener.a(new b_2());
	}
}
