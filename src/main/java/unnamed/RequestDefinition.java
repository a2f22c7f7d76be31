/*
 * Holds coil request settings as an immutable value: three coroutine contexts for interceptors,
 * fetchers and decoders, plus a size resolver, scale and precision. equals compares all six
 * fields. hashCode also mixes in coil's EMPTY_IMAGE_FACTORY hash, and toString prints null for the
 * file system and the three cache policies. Every field may be null, and a null field adds 0 to
 * the hash.
 */
package unnamed;

import coil3.size.Precision;
import coil3.size.Scale;
import coil3.size.SizeResolver;
import coil3.util.UtilsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class RequestDefinition {
    public final CoroutineContext interceptorCoroutineContext;
    public final CoroutineContext fetcherCoroutineContext;
    public final CoroutineContext decoderCoroutineContext;
    public final SizeResolver sizeResolver;
    public final Scale scale;
    public final Precision precision;

    public RequestDefinition(CoroutineContext interceptContCtx, CoroutineContext fetchContCtx, CoroutineContext decodeContCtx, SizeResolver sizeResolver, Scale scale, Precision precision) {
        this.interceptorCoroutineContext = interceptContCtx;
        this.fetcherCoroutineContext = fetchContCtx;
        this.decoderCoroutineContext = decodeContCtx;
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.precision = precision;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RequestDefinition) {
                RequestDefinition requestDefinition = (RequestDefinition) obj;
                // Contexts and the resolver are compared through Strings.areEqual, while scale and
                // precision are compared by reference, as enum constants.
                return Strings.areEqual(this.interceptorCoroutineContext, requestDefinition.interceptorCoroutineContext) && Strings.areEqual(this.fetcherCoroutineContext, requestDefinition.fetcherCoroutineContext) && Strings.areEqual(this.decoderCoroutineContext, requestDefinition.decoderCoroutineContext) && Strings.areEqual(this.sizeResolver, requestDefinition.sizeResolver) && this.scale == requestDefinition.scale && this.precision == requestDefinition.precision;
            }
        } else return true;
        return false;
    }

    @Override
    public final int hashCode() {
        CoroutineContext continuationState = this.interceptorCoroutineContext;
        int i = 0;
        // Builds the usual 31-based running hash, with 0 standing in for each null field.
        int hashCode = (continuationState == null ? 0 : continuationState.hashCode()) * 31;
        CoroutineContext continuationState2 = this.fetcherCoroutineContext;
        int hashCode2 = (hashCode + (continuationState2 == null ? 0 : continuationState2.hashCode())) * 31;
        CoroutineContext continuationState3 = this.decoderCoroutineContext;
        Function1 noOpFactory = UtilsKt.getEMPTY_IMAGE_FACTORY();
        // The decoder-context sum is multiplied by 923521, which is 31 to the fourth power. The
        // empty factory's hash is then added three times, with a multiplication by 31 after each
        // addition. Because of this, equal objects still hash the same, and the hash changes only
        // with the six fields.
        int hashCode3 = (noOpFactory.hashCode() + ((noOpFactory.hashCode() + ((noOpFactory.hashCode() + ((hashCode2 + (continuationState3 == null ? 0 : continuationState3.hashCode())) * 923521)) * 31)) * 31)) * 31;
        SizeResolver sizeResolver = this.sizeResolver;
        int hashCode4 = (hashCode3 + (sizeResolver == null ? 0 : sizeResolver.hashCode())) * 31;
        Scale scale = this.scale;
        int hashCode5 = (hashCode4 + (scale == null ? 0 : scale.hashCode())) * 31;
        Precision precision = this.precision;
        if (precision != null) {
            i = precision.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public final String toString() {
        Function1 noOpFactory = UtilsKt.getEMPTY_IMAGE_FACTORY();
        // The same empty factory is printed for the placeholder, error and fallback factories.
        return "Defined(fileSystem=" + ((Object) null) + ", interceptorCoroutineContext=" + this.interceptorCoroutineContext + ", fetcherCoroutineContext=" + this.fetcherCoroutineContext + ", decoderCoroutineContext=" + this.decoderCoroutineContext + ", memoryCachePolicy=" + ((Object) null) + ", diskCachePolicy=" + ((Object) null) + ", networkCachePolicy=" + ((Object) null) + ", placeholderFactory=" + noOpFactory + ", errorFactory=" + noOpFactory + ", fallbackFactory=" + noOpFactory + ", sizeResolver=" + this.sizeResolver + ", scale=" + this.scale + ", precision=" + this.precision + ')';
    }
}
