/*
 * Measures a layout kept in CachedMeasureState and publishes the outcome. a returns an intrinsic
 * width taken from the layout state's j. d reads the cached result inside a nested snapshot, then
 * either reuses the previous MeasuredLayout when every input matches or builds a new one. A
 * changed result is stored back into the state, may launch a coroutine, and is passed to onResult
 * and PlayerCommands.s0. A baseline is then stored, and the sizes go to the measure scope.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

public final class CachedMeasurePolicy implements ki3 {

    public final CachedMeasureState state;
    public final TextClassificationRequest resolver;
    public final DensityProvider density;
    public final CoroutineScope scope;
    public final CoroutineResumer onResult;
    public final LookaheadHandler lookahead;
    public final PixelConverter onChange;
    public final DensityConverter modifier;
    public final NodeState nodeState;
    public final int maxLines;

    public CachedMeasurePolicy(CachedMeasureState cachedMeasureState, TextClassificationRequest resolver, DensityProvider density, CoroutineScope scope, CoroutineResumer onResult, LookaheadHandler lookaheadVideo, PixelConverter onChange, DensityConverter modifier, NodeState nodeState, int i) {
        this.state = cachedMeasureState;
        this.resolver = resolver;
        this.density = density;
        this.scope = scope;
        this.onResult = onResult;
        this.lookahead = lookaheadVideo;
        this.onChange = onChange;
        this.modifier = modifier;
        this.nodeState = nodeState;
        this.maxLines = i;
    }

    @Override // unnamed.ki3
    public final int a(IntrinsicScope intrinsicScope, List measurables, int width) {
        CachedMeasureState cachedMeasureState = this.state;
        // The current layout direction is applied before j is read; if j is still null, zg.q gets
        // the message and 0 is returned.
        cachedMeasureState.a.a(intrinsicScope.getLayoutDirection());
        KoinHolder intrinsics = cachedMeasureState.a.j;
        if (intrinsics != null) {
            return SizeConverter.a(intrinsics.c());
        }
        zg.q("layoutIntrinsics must be called first");
        return 0;
    }

    @Override // unnamed.ki3
    public final li3 d(mi3 measureScope, List measurables, long constraints) {
        CachedMeasureState cachedMeasureState = this.state;
        // The cached result is read between Closeables2.O and Closeables2.T, and the finally runs
        // T with the outer snapshot, the inner one and the outer resumer even when d() throws.
        ScopeSnapshot outer = Closeables2.B();
        CoroutineResumer outerResumer = null;
        if (outer != null) {
            outerResumer = outer.e();
        }
        ScopeSnapshot inner = Closeables2.O(outer);
        CachedResult cached;
        try {
            cached = cachedMeasureState.d();
        } finally {
            Closeables2.T(outer, inner, outerResumer);
        }
        LayoutResult previous = null;
        if (cached != null) {
            previous = cached.a;
        }
        LayoutState state = cachedMeasureState.a;
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        int mode = state.f;
        boolean wrap = state.e;
        int lineCount = state.c;
        LayoutResult layoutResult;
        l1:
        {
            // Reuse the previous layout when its input still matches
            if (previous != null) {
                MeasuredLayout measuredLayout2 = previous.b;
                LayoutInput layoutInput = previous.a;
                TextSelection text = state.a;
                em6 style = state.b;
                List list = state.i;
                DensityConverter densityConverter = state.g;
                Placement placement = state.h;
                // Reuse is ruled out whenever measuredLayout2.a.a() is true, whatever the inputs.
                if (!measuredLayout2.a.a()) {
                    long previousConstraints = layoutInput.j;
                    // Every stored input must equal the current one, and oh0.j of both constraints
                    // must match; when wrap is set or mode is 2, oh0.h and oh0.g must match as
                    // well, otherwise they may differ.
                    if (jk2.h(layoutInput.a, text) && layoutInput.b.c(style) && jk2.h(layoutInput.c, list) && layoutInput.d == lineCount && layoutInput.e == wrap && layoutInput.f == mode
                            && jk2.h(layoutInput.g, densityConverter) && layoutInput.h == layoutDirection && jk2.h(layoutInput.i, placement) && oh0.j(constraints) == oh0.j(previousConstraints)
                            && (!wrap && mode != 2 || oh0.h(constraints) == oh0.h(previousConstraints) && oh0.g(constraints) == oh0.g(previousConstraints))) {
                        // The reused input takes the current style and the new constraints; the
                        // size packs d into the high 32 bits and e into the low 32 bits, e.g. 100
                        // and 40 give (100L << 32) | 40, and goes with the constraints to
                        // SizeUtils.d.
                        LayoutInput layoutInput2 = new LayoutInput(layoutInput.a, state.b, layoutInput.c, layoutInput.d, layoutInput.e, layoutInput.f, layoutInput.g, layoutInput.h, layoutInput.i, constraints);
                        int measuredWidth = SizeConverter.a(measuredLayout2.d);
                        layoutResult = new LayoutResult(layoutInput2, measuredLayout2, SizeUtils.d(constraints, SizeConverter.a(measuredLayout2.e) & 4294967295L | (long) measuredWidth << 32));
                        break l1;
                    }
                }
            }
            state.a(layoutDirection);

            int minWidth = oh0.j(constraints);
            int maxWidth;
            // maxWidth stays Integer.MAX_VALUE unless wrap is set or mode is 2, and oh0.d holds
            // for the constraints; only then is oh0.h used.
            if (!wrap && mode != 2 || !oh0.d(constraints)) {
                maxWidth = Integer.MAX_VALUE;
            } else {
                maxWidth = oh0.h(constraints);
            }

            int minLines;
            // Without wrap, mode 2 forces the line argument of MeasuredLayout to 1; otherwise the
            // state's line count c is passed.
            if (!wrap && mode == 2) {
                minLines = 1;
            } else {
                minLines = lineCount;
            }

            int width;
            // When the bounds differ, j's intrinsic value goes to Closeables2.r with both bounds;
            // when they are equal it is taken directly, e.g. oh0.j 300 and oh0.h 300 give 300.
            if (minWidth != maxWidth) {
                KoinHolder intrinsics = state.j;
                if (intrinsics == null) {
                    zg.q("layoutIntrinsics must be called first");
                    return null;
                }
                width = Closeables2.r(SizeConverter.a(intrinsics.c()), minWidth, maxWidth);
            } else {
                width = maxWidth;
            }

            // j is checked again because the equal-bounds branch above does not read it.
            KoinHolder intrinsics = state.j;
            if (intrinsics == null) {
                zg.q("layoutIntrinsics must be called first");
                return null;
            }
            long layoutConstraints = CoroutineBuilder.C(0, width, 0, oh0.g(constraints));
            MeasuredLayout measuredLayout = new MeasuredLayout(intrinsics, layoutConstraints, minLines, state.f);
            long size = SizeUtils.d(constraints, (long) SizeConverter.a(measuredLayout.d) << 32 | SizeConverter.a(measuredLayout.e) & 4294967295L);
            layoutResult = new LayoutResult(new LayoutInput(state.a, state.b, state.i, state.c, state.e, state.f, state.g, layoutDirection, state.h, constraints), measuredLayout, size);
        }

        // The packed size is split back into width from the high 32 bits and height from the low
        // 32 bits, e.g. (100L << 32) | 40 gives 100 by 40.
        long packedSize = layoutResult.c;
        Number widthNum = (int) (packedSize >> 32);
        Number heightNum = (int) (packedSize & 4294967295L);
        int width = widthNum.intValue();
        int height = heightNum.intValue();
        MeasuredLayout result = layoutResult.b;
        result.a.a();

        // Only a result that differs from the previous one, by jk2.h, is stored; the tag c of the
        // old CachedResult is carried over, or null when nothing was cached.
        if (!jk2.h(previous, layoutResult)) {
            CacheTag cacheTag;
            if (cached != null) {
                cacheTag = cached.c;
            } else {
                cacheTag = null;
            }
            CachedResult cachedResult = new CachedResult(layoutResult, cacheTag);

            cachedMeasureState.i.setValue(cachedResult);
            cachedMeasureState.p = false;
            TextClassificationRequest resolverCaptured = resolver;

            // The coroutine starts only when all six checks pass and the text differs from the
            // previous result's text, which counts as null when there is no previous result.
            if (resolverCaptured.i() && resolverCaptured.h() && ((bu2) density).a() && SelectionRange.c(((SelectionRange) cachedMeasureState.A.getValue()).a)
                    && SelectionRange.c(((SelectionRange) cachedMeasureState.B.getValue()).a) && cachedMeasureState.b()) {
                LayoutInput previousInput;
                TextSelection previousText;
                if (previous != null && (previousInput = previous.a) != null) {
                    previousText = previousInput.a;
                } else {
                    previousText = null;
                }
                if (!jk2.h(previousText, layoutResult.a.a)) {
                    LaunchBlock block = new LaunchBlock(resolverCaptured, nodeState, null, 17);
                    CoroutineBuilder.L(scope, null, null, block, 3);
                }
            }

            // onResult sees the new result before PlayerCommands.s0 runs with the state, lookahead
            // and onChange.
            onResult.a(layoutResult);

            PlayerCommands.s0(cachedMeasureState, lookahead, onChange);
        }

        int baseline = 0;
        if (maxLines == 1) {
            baseline = SizeConverter.a(result.b(0));
        }

        // The baseline is 0 unless maxLines is 1, when it comes from result.b(0); it passes
        // through modifier.O and is stored in g on every measure, reused layout or not.
        cachedMeasureState.g.setValue(new c51(modifier.O(baseline)));

        // The two alignment values are layoutResult d and e rounded with Math.round, e.g. 12.5f
        // becomes 13 and 12.4f becomes 12.
        return measureScope.H(width, height, ColorConv.Q(new kotlin.Pair[]{new kotlin.Pair(q6.a, Integer.valueOf(Math.round(layoutResult.d))), new kotlin.Pair(q6.b, Integer.valueOf(Math.round(layoutResult.e)))}), new ValueMapper(6));
    }
}
