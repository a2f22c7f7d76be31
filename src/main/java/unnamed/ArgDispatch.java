/*
 * Holds three captured values and a flags int, and forwards them to one of six composable render
 * targets when invoked with a composer and a changed argument. The kind fixed at construction
 * picks the branch in invoke and fixes the types that target, arg and extra must have. A mismatch
 * between kind and stored types fails with ClassCastException only when invoke runs. Every branch
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ArgDispatch implements SuspendFunction2 {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;
    public final int flags;

    /**
     * The transformer lands in extra and the content function in target, swapped against the
     * parameter order, so branches that cast extra and target see them in those slots.
     */
    public ArgDispatch(Transformer transformer, Object arg, ContentFunction contentFunction, int flags, int kind) {
        this.kind = kind;
        this.extra = transformer;
        this.arg = arg;
        this.target = contentFunction;
        this.flags = flags;
    }

    public ArgDispatch(Object target, Object arg, Object extra, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
        this.flags = flags;
    }

    // The last argument is not used; this form always dispatches as kind 1.
    public ArgDispatch(ContentBuilder contentBuilder, Object arg, int flags, Object extra, int ignored) {
        this.flags = flags;
        this.kind = 1;
        this.target = contentBuilder;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int flags = this.flags;
        Object extra = this.extra;
        Object arg = this.arg;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            // Each branch reads changedArg as a number and discards it. The cast still runs, so a
            // non-numeric argument throws.
            case 0:
                ContentFunction content = (ContentFunction) target;
                ty1 composer = (ty1) composerArg;
                ((Number) changedArg).intValue();
                // Here the stored flags go through updateChangedFlags first and 1 is OR'd into the
                // result. Kinds 2 to 4 and the default OR the 1 in before the call. With flags 4
                // this gives updateChangedFlags(4) | 1 rather than updateChangedFlags(5).
                content.render(arg, extra, composer, ColorConv.updateChangedFlags(flags) | 1);
                return unit;
            case 1:
                ContentBuilder contentBuilder = (ContentBuilder) target;
                ty1 builderComposer = (ty1) composerArg;
                ((Number) changedArg).intValue();
                // This branch ignores the stored flags for the changed value and uses
                // updateChangedFlags(1). The stored flags still go to launch as a separate
                // argument.
                int updateChangedFlags = ColorConv.updateChangedFlags(1);
                CoroutineLauncher.launch(contentBuilder, this.arg, this.flags, this.extra, builderComposer, updateChangedFlags);
                return unit;
            case 2:
                ((ActionBinder) extra).bind(arg, (ContentFunction) target, (ty1) composerArg, ColorConv.updateChangedFlags(flags | 1));
                return unit;
            case 3:
                LayoutHolder layoutHolder = (LayoutHolder) target;
                LayoutSpec layoutSpec = (LayoutSpec) arg;
                CoroutineResumer onStateChange = (CoroutineResumer) extra;
                ty1 layoutComposer = (ty1) composerArg;
                ((Integer) changedArg).intValue();
                ColorConv.bindLayout(layoutHolder, layoutSpec, onStateChange, layoutComposer, ColorConv.updateChangedFlags(flags | 1));
                return unit;
            case 4:
                Binder binder = (Binder) extra;
                ((Number) changedArg).intValue();
                binder.bind(arg, (ContentFunction) target, (ty1) composerArg, ColorConv.updateChangedFlags(flags | 1));
                return unit;
            default:
                // Any kind other than 0 to 4 lands here.
                SlotHolder slotHolder = (SlotHolder) target;
                od0 contentLambda = (od0) arg;
                SuspendFunction2 slotContent = (SuspendFunction2) extra;
                ((Number) changedArg).intValue();
                SlotRenderer.render(slotHolder, contentLambda, slotContent, (ty1) composerArg, ColorConv.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
