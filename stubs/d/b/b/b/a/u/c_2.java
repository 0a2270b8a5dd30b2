// Stand-in for an ad SDK (its initialisation listener, under the shrunk name the app calls).
package d.b.b.b.a.u;

public interface c_2 {

	void a(b_2 initializationStatus);
}
