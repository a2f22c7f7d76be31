// Stand-in name for androidx.compose.runtime.Composer (R8-renamed; also met as Composer, ComposerHost,
// UiComposer); hands on to compose-runtime. It wraps the real Composer and is itself a Composer, so the
// Java composables pass it wherever the library wants one; the renamed members forward to the real ones.
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.tooling.CompositionData;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * All composition state stays in the wrapped composer, because every member forwards to real and
 * several renamed members reach the same call, so a wrapper and its real composer act on one
 * composition.
 */
public final class ty1 implements Composer {
    /** The real composer of the running composition. */
    public final Composer real;

    private ty1(Composer real) {
        this.real = real;
    }

    /** The stub view of a composer that the library hands to a Java composable. */
    public static ty1 of(Object composer) {
        if (composer == null || composer instanceof ty1) return (ty1) composer;
        return new ty1((Composer) composer);
    }

    /** The real composer behind a stub (or the composer itself). */
    public static Composer unwrap(Object composer) {
        return composer instanceof ty1 ? ((ty1) composer).real : (Composer) composer;
    }

    // ---- renamed members (R8 short names and readable twins) ----
    /** rememberedValue */
    public Object O() { return real.rememberedValue(); }
    public Object nextSlot() { return real.rememberedValue(); }
    public Object storedValue() { return real.rememberedValue(); }
    /** updateRememberedValue */
    public void j0(Object value) { real.updateRememberedValue(value); }
    public void updateSlot(Object value) { real.updateRememberedValue(value); }
    public void storeValue(Object value) { real.updateRememberedValue(value); }
    public void setRememberedValue(Object value) { real.updateRememberedValue(value); }
    /** changedInstance */
    public boolean h(Object value) { return real.changedInstance(value); }
    /** changed */
    public boolean f(Object value) { return real.changed(value); }
    public boolean f(boolean value) { return real.changed(value); }
    public boolean f(int value) { return real.changed(value); }
    public boolean f(long value) { return real.changed(value); }
    public boolean f(float value) { return real.changed(value); }
    public boolean f(double value) { return real.changed(value); }
    public boolean g(boolean value) { return real.changed(value); }
    public boolean g(int value) { return real.changed(value); }
    public boolean g(Object value) { return real.changed(value); }
    public boolean d(int value) { return real.changed(value); }
    public boolean c(float value) { return real.changed(value); }
    public boolean e(long value) { return real.changed(value); }
    public boolean e(Object value) { return real.changed(value); }
    public boolean changedBoolean(boolean value) { return real.changed(value); }
    public boolean changedInt(int value) { return real.changed(value); }
    /** shouldExecute, arguments in the order the Java files give them */
    public boolean R(int flags, boolean parametersChanged) { return real.shouldExecute(parametersChanged, flags); }
    public boolean shouldExecute(int flags, boolean parametersChanged) { return real.shouldExecute(parametersChanged, flags); }
    /** skipToGroupEnd */
    public void U() { real.skipToGroupEnd(); }
    public void skipGroup() { real.skipToGroupEnd(); }
    /** startReplaceGroup */
    public void a0(int key) { real.startReplaceGroup(key); }
    /** endReplaceGroup (false) or endNode (true) */
    public void p(boolean node) { if (node) real.endNode(); else real.endReplaceGroup(); }
    /**
     * These overloads take a flag that the library's end calls don't have: true ends a node, even
     * under the name endReplaceGroup, and false ends a replace group.
     */
    public void end(boolean node) { p(node); }
    public void endBranch(boolean node) { p(node); }
    public void endGroup(boolean node) { p(node); }
    public void endReplaceGroup(boolean node) { p(node); }
    /** endReplaceGroup */
    public void s() { real.endReplaceGroup(); }
    /** endNode */
    public void r() { real.endNode(); }
    /** startRestartGroup */
    public ty1 b0(int key) { real.startRestartGroup(key); return this; }
    /** endRestartGroup: the scope whose block the runtime calls to recompose */
    public zy4 t() { return zy4.of(real.endRestartGroup()); }
    /** currentCompositionLocalMap */
    public xh4 l() { return xh4.of(real.getCurrentCompositionLocalMap()); }
    public xh4 y() { return l(); }
    public xh4 currentCompositionLocalMap() { return l(); }
    public xh4 currentLocalMap() { return l(); }
    public xh4 currentLocals() { return l(); }
    /** consume */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object j(Object local) { return real.consume((CompositionLocal) ClassificationTag.unwrap(local)); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object consume(Object local) { return real.consume((CompositionLocal) ClassificationTag.unwrap(local)); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object read(Object local) { return real.consume((CompositionLocal) ClassificationTag.unwrap(local)); }
    /** createNode */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void k(Object factory) { real.createNode((Function0) factory); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void createNode(Object factory) { real.createNode((Function0) factory); }
    /** startReusableNode */
    public void d0() { real.startReusableNode(); }
    /** useNode */
    public void m0() { real.useNode(); }
    /** inserting */
    public boolean S() { return real.getInserting(); }
    public boolean C() { return real.getInserting(); }
    /** compoundKeyHash */
    public int T() { return real.getCompoundKeyHash(); }
    /** startDefaults */
    public void W() { real.startDefaults(); }
    /** endDefaults */
    public void q() { real.endDefaults(); }
    /** defaultsInvalid */
    public boolean A() { return real.getDefaultsInvalid(); }

    // ---- androidx.compose.runtime.Composer, forwarded ----
    @Override public Applier<?> getApplier() { return real.getApplier(); }
    @Override public boolean getInserting() { return real.getInserting(); }
    @Override public boolean getSkipping() { return real.getSkipping(); }
    @Override public boolean getDefaultsInvalid() { return real.getDefaultsInvalid(); }
    @Override public RecomposeScope getRecomposeScope() { return real.getRecomposeScope(); }
    @Override public Object getRecomposeScopeIdentity() { return real.getRecomposeScopeIdentity(); }
    @Override public int getCompoundKeyHash() { return real.getCompoundKeyHash(); }
    @SuppressWarnings("deprecation")
    @Override public void startReplaceableGroup(int key) { real.startReplaceableGroup(key); }
    @SuppressWarnings("deprecation")
    @Override public void endReplaceableGroup() { real.endReplaceableGroup(); }
    @Override public void startReplaceGroup(int key) { real.startReplaceGroup(key); }
    @Override public void endReplaceGroup() { real.endReplaceGroup(); }
    @Override public void startMovableGroup(int key, Object dataKey) { real.startMovableGroup(key, dataKey); }
    @Override public void endMovableGroup() { real.endMovableGroup(); }
    @Override public void startDefaults() { real.startDefaults(); }
    @Override public void endDefaults() { real.endDefaults(); }
    /**
     * The library's composer returns itself from this call. This stub instead drops that result
     * and returns the wrapper, so callers keep the stub's renamed members; b0 does the same.
     */
    @Override public ty1 startRestartGroup(int key) { real.startRestartGroup(key); return this; }
    @Override public ScopeUpdateScope endRestartGroup() { return real.endRestartGroup(); }
    @Override public void insertMovableContent(MovableContent<?> value, Object parameter) { real.insertMovableContent(value, parameter); }
    @Override public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> references) { real.insertMovableContentReferences(references); }
    @Override public void sourceInformation(String sourceInformation) { real.sourceInformation(sourceInformation); }
    @Override public void sourceInformationMarkerStart(int key, String sourceInformation) { real.sourceInformationMarkerStart(key, sourceInformation); }
    @Override public void sourceInformationMarkerEnd() { real.sourceInformationMarkerEnd(); }
    @Override public void skipToGroupEnd() { real.skipToGroupEnd(); }
    @Override public void deactivateToEndGroup(boolean changed) { real.deactivateToEndGroup(changed); }
    @Override public void skipCurrentGroup() { real.skipCurrentGroup(); }
    @Override public void startNode() { real.startNode(); }
    @Override public void startReusableNode() { real.startReusableNode(); }
    @Override public <T> void createNode(Function0<? extends T> factory) { real.createNode(factory); }
    @Override public void useNode() { real.useNode(); }
    @Override public void endNode() { real.endNode(); }
    @Override public void startReusableGroup(int key, Object dataKey) { real.startReusableGroup(key, dataKey); }
    @Override public void endReusableGroup() { real.endReusableGroup(); }
    @Override public void disableReusing() { real.disableReusing(); }
    @Override public void enableReusing() { real.enableReusing(); }
    @Override public int getCurrentMarker() { return real.getCurrentMarker(); }
    @Override public void endToMarker(int marker) { real.endToMarker(marker); }
    @Override public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { real.apply(value, block); }
    @Override public Object joinKey(Object left, Object right) { return real.joinKey(left, right); }
    @Override public Object rememberedValue() { return real.rememberedValue(); }
    @Override public void updateRememberedValue(Object value) { real.updateRememberedValue(value); }
    @Override public boolean changed(Object value) { return real.changed(value); }
    @Override public boolean changed(boolean value) { return real.changed(value); }
    @Override public boolean changed(char value) { return real.changed(value); }
    @Override public boolean changed(byte value) { return real.changed(value); }
    @Override public boolean changed(short value) { return real.changed(value); }
    @Override public boolean changed(int value) { return real.changed(value); }
    @Override public boolean changed(float value) { return real.changed(value); }
    @Override public boolean changed(long value) { return real.changed(value); }
    @Override public boolean changed(double value) { return real.changed(value); }
    @Override public boolean changedInstance(Object value) { return real.changedInstance(value); }
    @Override public void recordUsed(RecomposeScope scope) { real.recordUsed(scope); }
    @Override public boolean shouldExecute(boolean parametersChanged, int flags) { return real.shouldExecute(parametersChanged, flags); }
    @Override public void recordSideEffect(Function0<Unit> effect) { real.recordSideEffect(effect); }
    @Override public CompositionLocalMap getCurrentCompositionLocalMap() { return real.getCurrentCompositionLocalMap(); }
    @Override public <T> T consume(CompositionLocal<T> key) { return real.consume(key); }
    @Override public void startProviders(ProvidedValue<?>[] values) { real.startProviders(values); }
    @Override public void endProviders() { real.endProviders(); }
    @Override public void startProvider(ProvidedValue<?> value) { real.startProvider(value); }
    @Override public void endProvider() { real.endProvider(); }
    @Override public CompositionData getCompositionData() { return real.getCompositionData(); }
    @Override public void collectParameterInformation() { real.collectParameterInformation(); }
    @Override public CompositionContext buildContext() { return real.buildContext(); }
    @Override public CoroutineContext getApplyCoroutineContext() { return real.getApplyCoroutineContext(); }
    @Override public ControlledComposition getComposition() { return real.getComposition(); }
    @Override public void disableSourceInformation() { real.disableSourceInformation(); }

    /**
     * A wrapper equals itself, any other wrapper of the same real composer, and that real
     * composer. The real composer's own equals is left as it is, so the match may hold from this
     * side only. hashCode follows real, so equal wrappers hash alike.
     */
    @Override public boolean equals(Object other) {
        return other == this || (other instanceof ty1 && ((ty1) other).real == real) || other == real;
    }
    @Override public int hashCode() { return real.hashCode(); }
}
