// Stand-in name for an R8-merged compose-runtime lambda class (ProviderConfig; case 4 = the default
// factory of ComputedProvidableCompositionLocal, which reports "Unexpected call to default provider"
// through ComposerKt.composeRuntimeError). Only the case that the files construct is filled.
package unnamed;

import androidx.compose.runtime.ComposerKt;

public final class ProviderConfig implements ActionHandler {
    public final int kind;

    public ProviderConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 4) {
            ComposerKt.composeRuntimeError("Unexpected call to default provider");
        }
        throw new IllegalStateException("ProviderConfig case " + kind + " is not filled");
    }
}
