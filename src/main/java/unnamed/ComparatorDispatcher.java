/*
 * Adapts one of four comparison singletons to a BiFunction. An int mode fixed at construction
 * picks the comparison, and apply passes both arguments to it and casts its result to Integer.
 */
package unnamed;

import java.util.function.BiFunction;

public final class ComparatorDispatcher implements BiFunction {
    public final int mode;

    public ComparatorDispatcher(int i) {
        this.mode = i;
        // Touches the selected comparison's singleton.
        switch (i) {
            case 1:
                SecondComparison s = SecondComparison.INSTANCE;
                return;
            case 2:
                ThirdComparison s2 = ThirdComparison.INSTANCE;
                return;
            case 3:
                FourthComparison s3 = FourthComparison.INSTANCE;
                return;
            default:
                DefaultComparison s4 = DefaultComparison.INSTANCE;
                return;
        }
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Modes 0, 1 and 2 each have their own comparison; every other value, including negatives,
        // uses FourthComparison.
        switch (this.mode) {
            case 0:
                // The cast requires the comparison to return an Integer; any other result throws
                // ClassCastException.
                return (Integer) DefaultComparison.INSTANCE.invoke(obj, obj2);
            case 1:
                return (Integer) SecondComparison.INSTANCE.invoke(obj, obj2);
            case 2:
                return (Integer) ThirdComparison.INSTANCE.invoke(obj, obj2);
            default:
                return (Integer) FourthComparison.INSTANCE.invoke(obj, obj2);
        }
    }
}
