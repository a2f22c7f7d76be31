/*
 * Key that pairs another Key3 with an integer index and equals another only when both parts match.
 * The hash is the delegate's hash plus 31 times the index, e.g. a delegate hash of 7 with index 2
 * gives 69.
 */
package unnamed;

public final class IndexedKey extends Key3 {
    public final Key3 delegate;
    public final int index;

    public IndexedKey(Key3 key3, int i) {
        this.delegate = key3;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IndexedKey) && ((IndexedKey) obj).delegate.equals(this.delegate) && ((IndexedKey) obj).index == this.index;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode() + (this.index * 31);
    }
}
