/*
 * Element that carries shadow settings (elevation, shape, clip, ambient and spot colors). f builds
 * a fresh ut around x7(29, this), and g gives an existing ut a new x7 for this element. equals and
 * hashCode cover all five settings, so elements with the same settings compare equal.
 */
package unnamed;

import androidx.compose.ui.graphics.Shape;

public final class ShadowGraphicsLayerElement extends op3 {
    public final float elevation;
    public final Shape shape;
    public final boolean clip;
    public final long ambientColor;
    public final long spotColor;

    public ShadowGraphicsLayerElement(float elevation, Shape shape, boolean clip, long ambientColor, long spotColor) {
        this.elevation = elevation;
        this.shape = shape;
        this.clip = clip;
        this.ambientColor = ambientColor;
        this.spotColor = spotColor;
    }

    /**
     * Returns true at once for the same object; otherwise elevation goes through c51.b, shape
     * through jk2.h, clip through ==, and both colors through ColorMath.equalColors, and all of
     * them must agree.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShadowGraphicsLayerElement) {
                ShadowGraphicsLayerElement other = (ShadowGraphicsLayerElement) obj;
                if (c51.b(this.elevation, other.elevation) && jk2.h(this.shape, other.shape) && this.clip == other.clip) {
                    long otherAmbientColor = other.ambientColor;
                    int colorCompanion = Color2.h;
                    if (ColorMath.equalColors(this.ambientColor, otherAmbientColor) && ColorMath.equalColors(this.spotColor, other.spotColor)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final hp3 f() {
        return new ut(new x7(29, this));
    }

    @Override
    public final void g(hp3 node) {
        ut shadowNode = (ut) node;
        // Always replaces the node's block. The coordinator is updated only when the node is attached
        // and the coordinator it wraps (G from ik2.T) is non-null.
        x7 layerBlock = (x7) (shadowNode.z = new x7(29, this));
        if (shadowNode.getNode().isAttached()) {
            t04 coordinator = ik2.T(shadowNode, 2).G;
            if (coordinator != null) {
                coordinator.B1(layerBlock, true);
            }
        }
    }

    /**
     * Folds elevation, shape, clip and ambientColor with 31 passed to the helpers, then adds the
     * spotColor hash without a further multiply.
     */
    public final int hashCode() {
        int hash = Float.hashCode(this.elevation) * 31;
        int withClip = BudgetMath.hashBoolean((this.shape.hashCode() + hash) * 31, 31, this.clip);
        int colorCompanion = Color2.h;
        int withAmbient = CacheKeys.hashLong(this.ambientColor, withClip, 31);
        return Long.hashCode(this.spotColor) + withAmbient;
    }

    /**
     * Elevation is formatted by c51.c and each color by Color2.i, not printed as a raw float or
     * long.
     */
    public final String toString() {
        String elevationText = c51.c(this.elevation);
        String ambientText = Color2.i(this.ambientColor);
        String spotText = Color2.i(this.spotColor);
        return BudgetMath.finishString(new StringBuilder("ShadowGraphicsLayerElement(elevation=").append(elevationText).append(", shape=").append(this.shape).append(", clip=").append(this.clip).append(", ambientColor=").append(ambientText).append(", spotColor="), spotText, ")");
    }
}
