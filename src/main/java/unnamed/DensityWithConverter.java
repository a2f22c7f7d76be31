/*
 * Value object that pairs a density and a font scale with a FontConverter. It converts between
 * plain floats and packed Sp text units through the converter's scale and unscale methods.
 */
package unnamed;

public final class DensityWithConverter implements DensityConverter {
    public final float density;
    public final FontConverter converter;
    public final float fontScale;

    public DensityWithConverter(float f, float f2, FontConverter fontConverter) {
        this.density = f;
        this.fontScale = f2;
        this.converter = fontConverter;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // == does not.
            return (obj instanceof DensityWithConverter) && Float.compare(this.density, ((DensityWithConverter) obj).density) == 0 && Float.compare(this.fontScale, ((DensityWithConverter) obj).fontScale) == 0 && this.converter.equals(((DensityWithConverter) obj).converter);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes density and fontScale with multiplier 31 through MathUtils.hashMix and then adds
        // the converter's hash, so it uses the same three parts as equals.
        return this.converter.hashCode() + MathUtils.hashMix(this.fontScale, Float.hashCode(this.density) * 31, 31);
    }

    // 4294967296L is the Sp unit type.
    @Override
    public final long toSp(float f) {
        return TextUnitPacking.pack(4294967296L, this.converter.scale(f));
    }

    @Override
    public final float toDp(long j) {
        // Only values whose packed unit type is Sp are unscaled. Any other type reaches
        // Preconditions.require with a message and then yields 0.
        if (TextUnitEquality.sameType(TextUnitUtils.getType(j), 4294967296L)) {
            return this.converter.unscale(TextUnitUtils.getValue(j));
        }
        Preconditions.require("Only Sp can convert to Px");
        return 0.0f;
    }

    @Override
    public final String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")";
    }
}
