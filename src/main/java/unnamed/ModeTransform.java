/*
 * Acts as one callback whose behavior is chosen by variant. Variants 0 and 1 call moveFocus and
 * variant 2 calls takeFocus on a FocusHandler with index, returning the handler's boolean. Any
 * other variant treats the argument as a DrawScope and draws icon number index: a rounded tile in
 * the palette color at that index, with white and accent shapes on top. Every size and position is
 * a fraction of the shorter side of the draw area, so an icon scales with its canvas. Offsets come
 * from Palette.point, and sizes and corner radii are packed into longs by hand.
 */
package unnamed;

import kotlin.Unit;

public final class ModeTransform implements CoroutineResumer {
    /**
     * Selects the branch in apply; set from the constructor's second argument.
     */
    public final int variant;
    /**
     * Focus argument for variants 0 to 2, and both icon number and palette index for every other
     * variant.
     */
    public final int index;

    /**
     * The arguments arrive as (index, variant), the reverse of the order in which the fields are
     * declared.
     */
    public ModeTransform(int i, int i2) {
        this.variant = i2;
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        int variant = this.variant;
        int index = this.index;
        boolean handled;
        // The focus branches produce a boolean that is boxed on return; the drawing branch returns
        // Unit.INSTANCE instead.
        switch (variant) {
            case 0:
                handled = ((FocusHandler) obj).moveFocus(index);
                break;
            case 1:
                handled = ((FocusHandler) obj).moveFocus(index);
                break;
            case 2:
                handled = ((FocusHandler) obj).takeFocus(index);
                break;
            default:
                // Draws icon number `index` on a rounded tile; offsets and sizes are two float bit patterns packed into a long (x high, y low).
                DrawScope drawScope = (DrawScope) obj;
                FillStyle fill = FillStyle.INSTANCE;
                // The shorter side of the draw area sets every dimension, so a non-square area
                // still gets a square tile of that side at the origin.
                float side = SizeUtil.minDimension(drawScope.getSize());
                long ink = Color2.WHITE;
                long accent = ColorConv.color(4279244828L);
                // fillColor fills the tile and is reused in cases 5 and 9 to paint details in the
                // tile color over white shapes.
                long fillColor = ((Color2) Palette.COLORS.get(index)).value;
                long sideBits = Float.floatToRawIntBits(side);
                // The int bit pattern is widened before the shift, and the low half is masked to
                // 32 bits because widening a pattern with its sign bit set would otherwise fill
                // the high half with ones; with side 100 both halves hold the pattern of 100.0f,
                // giving a 100 by 100 size.
                long square = (Float.floatToRawIntBits(side) & 4294967295L) | (sideBits << 32);
                // f, 0.3 times side, is the tile's corner radius and, in case 4, the radius of the
                // centered circle; side 100 gives 30.
                float f = side * 0.3f;
                DrawScope.drawRoundRect(drawScope, fillColor, 0L, square, (((long) Float.floatToRawIntBits(f)) << 32) | (Float.floatToRawIntBits(f) & 4294967295L), null, 242);
                // Each case adds the shapes of one icon; an index outside 0 to 9 leaves just the
                // plain tile.
                switch (index) {
                    case 0: {
                        ColorStop[] points = new ColorStop[7];
                        points[0] = new ColorStop(Palette.point(side, 0.57f, 0.13f));
                        points[1] = new ColorStop(Palette.point(side, 0.31f, 0.55f));
                        points[2] = new ColorStop(Palette.point(side, 0.47f, 0.55f));
                        points[3] = new ColorStop(Palette.point(side, 0.42f, 0.87f));
                        points[4] = new ColorStop(Palette.point(side, 0.71f, 0.41f));
                        points[5] = new ColorStop(Palette.point(side, 0.53f, 0.41f));
                        points[6] = new ColorStop(Palette.point(side, 0.61f, 0.13f));
                        // The seven points are joined in order and closed back to the first,
                        // forming one white polygon.
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points)), ink, fill, 52);
                        break;
                    }
                    case 1: {
                        ColorStop[] points = new ColorStop[5];
                        points[0] = new ColorStop(Palette.point(side, 0.5f, 0.12f));
                        points[1] = new ColorStop(Palette.point(side, 0.57f, 0.22f));
                        points[2] = new ColorStop(Palette.point(side, 0.57f, 0.6f));
                        points[3] = new ColorStop(Palette.point(side, 0.43f, 0.6f));
                        points[4] = new ColorStop(Palette.point(side, 0.43f, 0.22f));
                        // A five-point closed shape, symmetric about x = 0.5, drawn first so that
                        // the bars below it are painted over its lower edge.
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points)), ink, fill, 52);
                        long topLeft = Palette.point(side, 0.33f, 0.59f);
                        // 0.34 by 0.06 of side; with side 200 the bar is 68 by 12 with corners of
                        // 4.
                        long rectSize = (((long) Float.floatToRawIntBits(side * 0.34f)) << 32) | (Float.floatToRawIntBits(0.06f * side) & 4294967295L);
                        float corner = 0.02f * side;
                        DrawScope.drawRoundRect(drawScope, ink, topLeft, rectSize, (((long) Float.floatToRawIntBits(corner)) << 32) | (Float.floatToRawIntBits(corner) & 4294967295L), null, 240);
                        long topLeft2 = Palette.point(side, 0.455f, 0.65f);
                        long width2 = Float.floatToRawIntBits(0.09f * side);
                        // Here width2 goes to the high half and 0.18 times side to the low half,
                        // so this bar is 0.09 of side wide and 0.18 tall; the order of the
                        // operands of | does not change the result. Its left edge at 0.455 plus
                        // half its width puts it centered on x = 0.5.
                        long rectSize2 = (Float.floatToRawIntBits(0.18f * side) & 4294967295L) | (width2 << 32);
                        long cornerBits = Float.floatToRawIntBits(corner);
                        DrawScope.drawRoundRect(drawScope, ink, topLeft2, rectSize2, (Float.floatToRawIntBits(corner) & 4294967295L) | (cornerBits << 32), null, 240);
                        // A small dot at (0.5, 0.86), below the bars and on the same vertical
                        // axis.
                        DrawScope.drawCircle(drawScope, ink, side * 0.045f, Palette.point(side, 0.5f, 0.86f), null, 120);
                        break;
                    }
                    case 2: {
                        // A bar 0.1 wide starting at x = 0.45, so it is centered on 0.5 like the
                        // circles drawn above it.
                        long topLeft = Palette.point(side, 0.45f, 0.54f);
                        long width = Float.floatToRawIntBits(0.1f * side);
                        long rectSize = (Float.floatToRawIntBits(0.31f * side) & 4294967295L) | (width << 32);
                        float corner = 0.02f * side;
                        long cornerBits = Float.floatToRawIntBits(corner);
                        DrawScope.drawRoundRect(drawScope, ink, topLeft, rectSize, (Float.floatToRawIntBits(corner) & 4294967295L) | (cornerBits << 32), null, 240);
                        DrawScope.drawCircle(drawScope, ink, side * 0.2f, Palette.point(side, 0.5f, 0.38f), null, 120);
                        float radius = side * 0.145f;
                        // The two side circles sit at 0.33 and 0.67, mirror images about x = 0.5,
                        // and overlap the larger centered circle.
                        DrawScope.drawCircle(drawScope, ink, radius, Palette.point(side, 0.33f, 0.47f), null, 120);
                        DrawScope.drawCircle(drawScope, ink, radius, Palette.point(side, 0.67f, 0.47f), null, 120);
                        break;
                    }
                    case 3: {
                        // An upper rect 0.36 by 0.18 above a wider lower rect 0.7 by 0.16; each
                        // corner radius is its own fraction of side.
                        long topLeft = Palette.point(side, 0.32f, 0.35f);
                        long rectSize = (((long) Float.floatToRawIntBits(0.36f * side)) << 32) | (Float.floatToRawIntBits(0.18f * side) & 4294967295L);
                        float corner = 0.05f * side;
                        DrawScope.drawRoundRect(drawScope, ink, topLeft, rectSize, (((long) Float.floatToRawIntBits(corner)) << 32) | (Float.floatToRawIntBits(corner) & 4294967295L), null, 240);
                        long topLeft2 = Palette.point(side, 0.15f, 0.49f);
                        long rectSize2 = (((long) Float.floatToRawIntBits(0.7f * side)) << 32) | (Float.floatToRawIntBits(side * 0.16f) & 4294967295L);
                        float corner2 = 0.07f * side;
                        DrawScope.drawRoundRect(drawScope, ink, topLeft2, rectSize2, (((long) Float.floatToRawIntBits(corner2)) << 32) | (Float.floatToRawIntBits(corner2) & 4294967295L), null, 240);
                        float outerRadius = side * 0.075f;
                        // Each pair is concentric: an accent circle of radius 0.075 of side, then
                        // a white one of 0.034 drawn after it so it stays visible on top.
                        DrawScope.drawCircle(drawScope, accent, outerRadius, Palette.point(side, 0.34f, 0.66f), null, 120);
                        float innerRadius = side * 0.034f;
                        DrawScope.drawCircle(drawScope, ink, innerRadius, Palette.point(side, 0.34f, 0.66f), null, 120);
                        DrawScope.drawCircle(drawScope, accent, outerRadius, Palette.point(side, 0.66f, 0.66f), null, 120);
                        DrawScope.drawCircle(drawScope, ink, innerRadius, Palette.point(side, 0.66f, 0.66f), null, 120);
                        break;
                    }
                    case 4: {
                        long center = Palette.point(side, 0.5f, 0.5f);
                        // A filled white circle of radius f (0.3 of side) at the center,
                        // underneath the accent shapes that follow.
                        DrawScope.drawCircle(drawScope, ink, f, center, fill, 104);
                        float starRadius = side * 0.1f;
                        ContentSource star = Paths.newPath();
                        for (int i = 0; i < 5; i++) {
                            // Vertex i sits at angle -π/2 + i·2π/5, so vertex 0 is offset (0,
                            // -radius) from the center and the rest follow at 72-degree steps.
                            double angle = i * 2 * 3.141592653589793d / 5.0d + -1.5707963267948966d;
                            float centerX = Float.intBitsToFloat((int) (center >> 32));
                            double radius = starRadius;
                            // With side 100 the center is (50, 50) and the radius 10: vertex 0 is
                            // (50, 40), and vertex 1 at -18 degrees is about (59.5, 46.9).
                            float x = centerX + (float) (Math.cos(angle) * radius);
                            float y = Float.intBitsToFloat((int) (center & 4294967295L)) + (float) (Math.sin(angle) * radius);
                            if (i == 0) {
                                star.moveTo(x, y);
                            } else {
                                star.lineTo(x, y);
                            }
                        }
                        // Joining the five vertices in order and closing the path traces a regular
                        // pentagon, which is filled in the accent color.
                        star.close();
                        DrawScope.drawPath(drawScope, star, accent, fill, 52);
                        // The same five angles are recomputed so that each line starts at a
                        // pentagon vertex.
                        for (int i = 0; i < 5; i++) {
                            double angle = i * 2 * 3.141592653589793d / 5.0d + -1.5707963267948966d;
                            int centerXBits = (int) (center >> 32);
                            float centerX = Float.intBitsToFloat(centerXBits);
                            double radius = starRadius;
                            float x = centerX + (float) (Math.cos(angle) * radius);
                            int centerYBits = (int) (center & 4294967295L);
                            float y = Float.intBitsToFloat(centerYBits) + (float) (radius * Math.sin(angle));
                            long startX = Float.floatToRawIntBits(x);
                            int startY = Float.floatToRawIntBits(y);
                            float endCenterX = Float.intBitsToFloat(centerXBits);
                            double rayLength = side * 0.27f;
                            double cos = Math.cos(angle);
                            float endY = Float.intBitsToFloat(centerYBits) + (float) (Math.sin(angle) * rayLength);
                            // startX is already a long, so shifting it keeps its bits; startY is
                            // an int and is masked to stop sign extension; lines are 0.035 of side
                            // thick.
                            DrawScope.drawLine(drawScope, accent, (startY & 4294967295L) | (startX << 32),
                                    (((long) Float.floatToRawIntBits(endCenterX + (float) (cos * rayLength))) << 32)
                                    | (Float.floatToRawIntBits(endY) & 4294967295L), side * 0.035f, 1, 480);
                        }
                        break;
                    }
                    case 5: {
                        long topLeft = Palette.point(side, 0.4f, 0.32f);
                        // 0.2 by 0.34 of side with a corner radius of 0.1, half the width, so the
                        // ends come out fully rounded.
                        long rectSize = (((long) Float.floatToRawIntBits(0.2f * side)) << 32) | (Float.floatToRawIntBits(side * 0.34f) & 4294967295L);
                        float corner = 0.1f * side;
                        DrawScope.drawRoundRect(drawScope, ink, topLeft, rectSize, (((long) Float.floatToRawIntBits(corner)) << 32) | (Float.floatToRawIntBits(corner) & 4294967295L), null, 240);
                        ColorStop[] points = new ColorStop[3];
                        // The triangle's base, from x 0.4 to 0.6, matches the width of the rect
                        // below it, and its apex is at (0.5, 0.14).
                        points[0] = new ColorStop(Palette.point(side, 0.4f, 0.34f));
                        points[1] = new ColorStop(Palette.point(side, 0.5f, 0.14f));
                        points[2] = new ColorStop(Palette.point(side, 0.6f, 0.34f));
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points)), ink, fill, 52);
                        // A dot in the tile color, painted over the white body so it reads as an
                        // opening.
                        DrawScope.drawCircle(drawScope, fillColor, side * 0.06f, Palette.point(side, 0.5f, 0.41f), null, 120);
                        ColorStop[] points2 = new ColorStop[3];
                        // Two triangles mirrored about x = 0.5 stick out from the sides of the
                        // body.
                        points2[0] = new ColorStop(Palette.point(side, 0.4f, 0.54f));
                        points2[1] = new ColorStop(Palette.point(side, 0.29f, 0.68f));
                        points2[2] = new ColorStop(Palette.point(side, 0.4f, 0.63f));
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points2)), ink, fill, 52);
                        ColorStop[] points3 = new ColorStop[3];
                        points3[0] = new ColorStop(Palette.point(side, 0.6f, 0.54f));
                        points3[1] = new ColorStop(Palette.point(side, 0.71f, 0.68f));
                        points3[2] = new ColorStop(Palette.point(side, 0.6f, 0.63f));
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points3)), ink, fill, 52);
                        ColorStop[] points4 = new ColorStop[3];
                        points4[0] = new ColorStop(Palette.point(side, 0.44f, 0.66f));
                        points4[1] = new ColorStop(Palette.point(side, 0.5f, 0.84f));
                        points4[2] = new ColorStop(Palette.point(side, 0.56f, 0.66f));
                        // The last triangle, pointing down from y 0.66 to 0.84, is the only shape
                        // in this case in its own color instead of white.
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points4)), ColorConv.color(4294688548L), fill, 52);
                        break;
                    }
                    case 6: {
                        ColorStop[] points = new ColorStop[7];
                        // Seven points zigzag between y 0.64 and peaks at 0.4, 0.34 and 0.4,
                        // mirrored about x = 0.5.
                        points[0] = new ColorStop(Palette.point(side, 0.26f, 0.64f));
                        points[1] = new ColorStop(Palette.point(side, 0.32f, 0.4f));
                        points[2] = new ColorStop(Palette.point(side, 0.42f, 0.56f));
                        points[3] = new ColorStop(Palette.point(side, 0.5f, 0.34f));
                        points[4] = new ColorStop(Palette.point(side, 0.58f, 0.56f));
                        points[5] = new ColorStop(Palette.point(side, 0.68f, 0.4f));
                        points[6] = new ColorStop(Palette.point(side, 0.74f, 0.64f));
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points)), ink, fill, 52);
                        // The band spans x 0.26 to 0.74, the same horizontal range as the polygon,
                        // and starts at 0.62, overlapping the polygon's bottom edge by 0.02 of
                        // side.
                        long topLeft = Palette.point(side, 0.26f, 0.62f);
                        long width = Float.floatToRawIntBits(0.48f * side);
                        long rectSize = (Float.floatToRawIntBits(0.1f * side) & 4294967295L) | (width << 32);
                        float corner = side * 0.02f;
                        long cornerBits = Float.floatToRawIntBits(corner);
                        DrawScope.drawRoundRect(drawScope, ink, topLeft, rectSize, (Float.floatToRawIntBits(corner) & 4294967295L) | (cornerBits << 32), null, 240);
                        break;
                    }
                    case 7: {
                        // Two circles of radius 0.155 at x 0.37 and 0.63 sit on top of a
                        // downward-pointing triangle whose base spans 0.225 to 0.775.
                        float radius = 0.155f * side;
                        DrawScope.drawCircle(drawScope, ink, radius, Palette.point(side, 0.37f, 0.41f), null, 120);
                        DrawScope.drawCircle(drawScope, ink, radius, Palette.point(side, 0.63f, 0.41f), null, 120);
                        ColorStop[] points = new ColorStop[3];
                        points[0] = new ColorStop(Palette.point(side, 0.225f, 0.45f));
                        points[1] = new ColorStop(Palette.point(side, 0.775f, 0.45f));
                        points[2] = new ColorStop(Palette.point(side, 0.5f, 0.82f));
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points)), ink, fill, 52);
                        break;
                    }
                    case 8: {
                        // Two circles of radius 0.085, the right one placed higher at y 0.6 than
                        // the left at 0.66.
                        float radius = side * 0.085f;
                        DrawScope.drawCircle(drawScope, ink, radius, Palette.point(side, 0.36f, 0.66f), null, 120);
                        DrawScope.drawCircle(drawScope, ink, radius, Palette.point(side, 0.64f, 0.6f), null, 120);
                        long topLeft = Palette.point(side, 0.435f, 0.3f);
                        float stemWidth = side * 0.035f;
                        // The left stem is 0.035 wide and 0.36 tall starting at y 0.3, so it ends
                        // at 0.66, level with the left circle's center.
                        long rectSize = (((long) Float.floatToRawIntBits(stemWidth)) << 32) | (Float.floatToRawIntBits(0.36f * side) & 4294967295L);
                        float corner = 0.01f * side;
                        DrawScope.drawRoundRect(drawScope, ink, topLeft, rectSize, (((long) Float.floatToRawIntBits(corner)) << 32) | (Float.floatToRawIntBits(corner) & 4294967295L), null, 240);
                        // The right stem starts at 0.26 and is 0.34 tall, so it ends at 0.6, level
                        // with the right circle's center.
                        DrawScope.drawRoundRect(drawScope, ink, Palette.point(side, 0.715f, 0.26f),
                                (((long) Float.floatToRawIntBits(stemWidth)) << 32) | (Float.floatToRawIntBits(side * 0.34f) & 4294967295L),
                                (((long) Float.floatToRawIntBits(corner)) << 32) | (Float.floatToRawIntBits(corner) & 4294967295L), null, 240);
                        ColorStop[] points = new ColorStop[4];
                        // The quadrilateral joins the top of the left stem (x 0.435) to the right
                        // edge of the right stem (0.715 + 0.035 = 0.75), forming a slanted band
                        // 0.1 of side tall.
                        points[0] = new ColorStop(Palette.point(side, 0.435f, 0.27f));
                        points[1] = new ColorStop(Palette.point(side, 0.75f, 0.23f));
                        points[2] = new ColorStop(Palette.point(side, 0.75f, 0.33f));
                        points[3] = new ColorStop(Palette.point(side, 0.435f, 0.37f));
                        DrawScope.drawPath(drawScope, Palette.closedPath(Helpers.listOf(points)), ink, fill, 52);
                        break;
                    }
                    case 9: {
                        long topLeft = Palette.point(side, 0.16f, 0.41f);
                        long width = Float.floatToRawIntBits(side * 0.68f);
                        long rectSize = (Float.floatToRawIntBits(0.22f * side) & 4294967295L) | (width << 32);
                        // The body is 0.68 by 0.22 of side with a corner radius of 0.11, half its
                        // height, so both ends are semicircles.
                        float corner = 0.11f * side;
                        long cornerBits = Float.floatToRawIntBits(corner);
                        DrawScope.drawRoundRect(drawScope, ink, topLeft, rectSize, (Float.floatToRawIntBits(corner) & 4294967295L) | (cornerBits << 32), null, 240);
                        long topLeft2 = Palette.point(side, 0.26f, 0.5f);
                        float barLength = side * 0.13f;
                        float barThickness = side * 0.04f;
                        long barLengthBits = Float.floatToRawIntBits(barLength);
                        // The horizontal bar, 0.13 by 0.04, has its center at (0.26 + 0.065, 0.5 +
                        // 0.02) = (0.325, 0.52).
                        long rectSize2 = (Float.floatToRawIntBits(barThickness) & 4294967295L) | (barLengthBits << 32);
                        float corner2 = 0.01f * side;
                        long corner2Bits = Float.floatToRawIntBits(corner2);
                        DrawScope.drawRoundRect(drawScope, fillColor, topLeft2, rectSize2, (Float.floatToRawIntBits(corner2) & 4294967295L) | (corner2Bits << 32), null, 240);
                        // The vertical bar swaps the two dimensions and has its center at (0.305 +
                        // 0.02, 0.455 + 0.065), the same point, so the two bars cross there.
                        DrawScope.drawRoundRect(drawScope, fillColor, Palette.point(side, 0.305f, 0.455f),
                                (((long) Float.floatToRawIntBits(barThickness)) << 32) | (Float.floatToRawIntBits(barLength) & 4294967295L),
                                (((long) Float.floatToRawIntBits(corner2)) << 32) | (Float.floatToRawIntBits(corner2) & 4294967295L), null, 240);
                        // Two dots in the tile color on the right of the body, the second lower
                        // and further right.
                        float buttonRadius = side * 0.03f;
                        DrawScope.drawCircle(drawScope, fillColor, buttonRadius, Palette.point(side, 0.64f, 0.49f), null, 120);
                        DrawScope.drawCircle(drawScope, fillColor, buttonRadius, Palette.point(side, 0.71f, 0.55f), null, 120);
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
        }
        // Reached only by the three focus variants.
        return handled;
    }
}
