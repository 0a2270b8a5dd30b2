// Stand-in for an ad SDK (an ad request and its builder, under the shrunk names the app calls).
package d.b.b.b.a;

public class d_2 {

	public static class a {

		public d_2 a() {
			return new d_2();
		}
	}
}
