// Stand-in for compose-ui's AppendedSemanticsElement under a readable R8 stand-in name
// (new ActionModifier(properties, mergeDescendants), as Modifier.semantics makes it). Hands on to
// compose-ui: it is the library's semantics modifier (SemanticsModifierKt.semantics), whose
// properties block gets the receiver as a SemanticsBuilder.
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionModifier extends ip3.Forwarding {
    public final Function1 properties;
    public final boolean mergeDescendants;
    public final Modifier modifier;

    @SuppressWarnings("unchecked")
    public ActionModifier(Function1 properties, boolean mergeDescendants) {
        this(properties, mergeDescendants, SemanticsModifierKt.semantics(Modifier.Companion, mergeDescendants, receiver -> {
            properties.invoke(SemanticsBuilder.of(receiver));
            return Unit.INSTANCE;
        }));
    }

    private ActionModifier(Function1 properties, boolean mergeDescendants, Modifier modifier) {
        super(modifier);
        this.properties = properties;
        this.mergeDescendants = mergeDescendants;
        this.modifier = modifier;
    }

    @Override
    public Modifier then(Modifier other) {
        return other == Modifier.Companion || other instanceof MediaConstants ? this : modifier.then(other);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActionModifier && ((ActionModifier) o).properties == properties
                && ((ActionModifier) o).mergeDescendants == mergeDescendants;
    }

    @Override
    public int hashCode() {
        return properties.hashCode() * 31 + Boolean.hashCode(mergeDescendants);
    }
}
