// Stand-in for the partner backend's error.
package d.a.i.q;

public class o extends Exception {
    public o(String message) {
        super(message);
    }
}
