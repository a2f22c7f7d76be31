/*
 * Two-argument callback with one of two modes fixed by the constructor. Mode 1 draws a stored
 * drawable through DrawableContent.e. Mode 0 fills a chip holder for the current text selection:
 * when a cached classification matches the range and text, its action chips are added around the
 * default chips. The default chips from ClassificationChipBinder are bound on every path, and
 * ImportHelper.l runs whenever both text and a range exist.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.CoroutineScope;
import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.List;

public final class TextClassificationInvoker implements SuspendFunction2
{
    public final int kind;
    public final Object argument;
    public final Object receiver;
    
    /**
     * Mode 0: the request is the receiver and the scope is the argument. Both are later handed to
     * the chip binder.
     */
    public TextClassificationInvoker(final TextClassificationRequest request, final CoroutineScope scope) {
        super();
        this.kind = 0;
        this.receiver = request;
        this.argument = scope;
    }
    
    /**
     * Mode 1: the stored content draws the stored drawable.
     */
    public TextClassificationInvoker(final DrawableContent content, final Drawable drawable, final int n) {
        super();
        this.kind = 1;
        this.receiver = content;
        this.argument = drawable;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final Object argument = this.argument;
        final Object receiver = this.receiver;
        switch (kind) {
            default: {
                final DrawableContent content = (DrawableContent)receiver;
                final Drawable drawable = (Drawable)argument;
                // Reached only for mode 1. o must be a RequestConfig, and o2 is unboxed only as a
                // type and null check.
                final RequestConfig requestConfig = (RequestConfig)o;
                ((Integer)o2).intValue();
                content.e(drawable, requestConfig, ColorConv.e0(49));
                return unit;
            }
            case 0: {
                final TextClassificationRequest request = (TextClassificationRequest)receiver;
                final CoroutineScope scope = (CoroutineScope)argument;
                final ChipViewHolder chipViewHolder = (ChipViewHolder)o;
                // In mode 0, o is the chip holder and o2 is the Android Context.
                final Context context = (Context)o2;
                final boolean flag = request.h();
                final TextSelection selection = request.k();
                // Null when there is no selection. That skips the cached chips and ImportHelper.l.
                final String text = (selection != null) ? selection.m : null;
                final SelectionRange storedRange = request.w;
                SelectionRange selectionRange;
                if (storedRange != null) {
                    // The stored range packs two ints into one long, high 32 bits and low 32 bits.
                    // Each half goes through converter.s and is repacked by IntPairPacker.a. For
                    // example, 0x0000000500000009 splits into 5 and 9.
                    final long packedRange = storedRange.a;
                    final PixelConverter converter = request.b;
                    selectionRange = new SelectionRange(IntPairPacker.a(converter.s((int)(packedRange >> 32)), converter.s((int)(packedRange & 0xFFFFFFFFL))));
                }
                else {
                    selectionRange = null;
                }
                final ClassificationResult result = request.j;
                final ClassificationChipBinder binder = new ClassificationChipBinder(request, scope, context);
                final ClassificationTag tag = ClassificationConstants.a;
                ClassificationCacheEntry value = null;
                // The cached path needs API 28 or later, text, a range and a classification
                // result. Failing any of these binds only the default chips.
                if (Build.VERSION.SDK_INT >= 28 && text != null && selectionRange != null && result != null) {
                    if (result instanceof CachedClassificationResult) {
                        final CachedClassificationResult cached = (CachedClassificationResult)result;
                        final long rangeValue = selectionRange.a;
                        final Object owner = cached.h;
                        final Mutex lock = cached.e;
                        // The cached entry is read only when lock.tryLock(null) returns true, and
                        // lock.unlock(null) is called after reading.
                        if (lock.tryLock(null)) {
                            value = (ClassificationCacheEntry)cached.g.getValue();
                            // The cached entry is only used when it matches the current range and text.
                            if (value == null || !SelectionRange.b(rangeValue, value.b) || !jk2.h(text, value.a)) {
                                value = null;
                            }
                            lock.unlock(null);
                        }
                        // A failed tryLock, an empty cache or a stale entry all end here, with
                        // only the default chips added.
                        if (value == null) {
                            binder.a(chipViewHolder);
                        }
                        else {
                            // icons is read by action index, so it must hold at least as many
                            // entries as there are actions.
                            final ArrayList icons = value.d;
                            final TextClassification classification = value.c;
                            // Chip order: action 0, or else the classification's own chip with
                            // index -1, then the default chips, then actions from index 1 on.
                            if (!classification.getActions().isEmpty()) {
                                chipViewHolder.a.a(new ChipClickAction(owner, classification, 0, (Drawable)icons.get(0)));
                            }
                            else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel()))
                                    && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
                                // The fallback chip is added only when the classification has an
                                // icon or a label, and also an intent or a click listener.
                                chipViewHolder.a.a(new ChipClickAction(owner, classification, -1, classification.getIcon()));
                            }
                            binder.a(chipViewHolder);
                            final List<RemoteAction> actions = classification.getActions();
                            // Action 0 was added before the default chips, so only indices from 1
                            // are added here. For example, three actions add indices 1 and 2.
                            for (int i = 0, size = actions.size(); i < size; ++i) {
                                final RemoteAction remoteAction = actions.get(i);
                                if (i > 0) {
                                    chipViewHolder.a.a(new ChipClickAction(owner, classification, i, (Drawable)icons.get(i)));
                                }
                            }
                        }
                        // Runs on both a cache hit and a miss, after all chips are added.
                        ImportHelper.l(chipViewHolder, context, flag, text, selectionRange.a);
                    }
                    else {
                        // A result that is not a CachedClassificationResult gets no action chips,
                        // only the default ones.
                        binder.a(chipViewHolder);
                        ImportHelper.l(chipViewHolder, context, flag, text, selectionRange.a);
                    }
                }
                else {
                    binder.a(chipViewHolder);
                    if (text != null && selectionRange != null) {
                        ImportHelper.l(chipViewHolder, context, flag, text, selectionRange.a);
                    }
                }
                return unit;
            }
        }
    }
}
