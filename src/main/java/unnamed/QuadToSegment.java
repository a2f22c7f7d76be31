/*
 * An immutable path segment holding two points, (x1, y1) and (x2, y2), built with type code 1
 * passed to PathSegment. It provides field-wise equality, a hash consistent with that equality,
 * and a QuadTo(...) text form.
 */
package unnamed;

public final class QuadToSegment extends PathSegment {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public QuadToSegment(float x1, float y1, float x2, float y2) {
        super(1);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuadToSegment)) {
            return false;
        }
        QuadToSegment quadToSegment = (QuadToSegment) other;
        // Float.compare treats NaN as equal to NaN and keeps 0.0f apart from -0.0f, unlike ==.
        // This keeps equals in step with Float.hashCode.
        if (Float.compare(this.x1, quadToSegment.x1) != 0 || Float.compare(this.y1, quadToSegment.y1) != 0 || Float.compare(this.x2, quadToSegment.x2) != 0 || Float.compare(this.y2, quadToSegment.y2) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from x1's hash times 31. It folds in y1 and then x2, each through
        // MathUtils.hashMix with factor 31, and finally adds y2's hash.
        return Float.hashCode(this.y2) + MathUtils.hashMix(this.x2, MathUtils.hashMix(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        float f = this.x1;
        float f2 = this.y1;
        float f3 = this.x2;
        float f4 = this.y2;
        StringBuilder sbStart = CacheKeys.start("QuadTo(x1=", f, ", y1=", f2, ", x2=");
        sbStart.append(f3);
        sbStart.append(", y2=");
        sbStart.append(f4);
        sbStart.append(")");
        return sbStart.toString();
    }
}
