// Stand-in for the typeface state of compose ui-text's AndroidParagraphIntrinsics (R8-renamed): the
// font resolver and the chain of typefaces resolved so far (its resolveTypeface lambda is
// SearchButtonContent kind 0).
package unnamed;

public final class TypefaceCache {
    public final FontResolver resolver;
    public TypefaceWrapper typeface;

    public TypefaceCache(FontResolver resolver) {
        this.resolver = resolver;
    }

    // hasStaleResolvedFonts
    public boolean isStale() {
        return typeface != null && typeface.isStale();
    }
}
