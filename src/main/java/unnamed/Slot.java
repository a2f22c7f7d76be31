/*
 * A yy1 subclass that adds nothing; the constructor passes both arguments to yy1.
 */
package unnamed;

public final class Slot extends yy1 {
    public Slot(n05 owner, int i) {
        super(owner, i);
    }
}
