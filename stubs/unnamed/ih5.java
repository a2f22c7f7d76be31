// Stand-in name for kotlin.collections.builders.ListBuilder built by its constructor (buildList
// after inlining); the same wrapper as sw2, handing on to kotlin-stdlib's builder.
package unnamed;

public class ih5<E> extends sw2<E> {
    public ih5() {
        super();
    }

    // CollectionsKt.build(list)
    @Override
    public ih5<E> build() {
        super.build();
        return this;
    }
}
