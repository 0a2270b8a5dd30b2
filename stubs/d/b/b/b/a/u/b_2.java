// Stand-in for an ad SDK (the initialisation status handed to its listener, under the shrunk name
// the app calls).
package d.b.b.b.a.u;

public class b_2 {
}
