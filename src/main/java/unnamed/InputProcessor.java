/*
 * A Measurer whose four default methods answer intrinsic-size queries. Each wraps this in an
 * IntrinsicWrapper and hands it to a CommonUi helper: scroll to max height, fling to max width,
 * pinch to min height, rotate to min width. Implementers only need to supply measure.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public interface InputProcessor extends Measurer {

    MeasureResult measure(MeasureScope scope, fi3 child, long constraints);

    /**
     * A new wrapper is built on every call, so nothing is cached between queries.
     */
    public default int onScrollInput(IntrinsicScope scope, IntrinsicMeasurable child, int size) {
        return CommonUi.maxIntrinsicHeightNode(new IntrinsicWrapper (this), scope, child, size);
    }

    public default int onFlingInput(IntrinsicScope scope, IntrinsicMeasurable child, int size) {
        return CommonUi.maxIntrinsicWidthNode(new IntrinsicWrapper (this), scope, child, size);
    }

    public default int onPinchInput(IntrinsicScope scope, IntrinsicMeasurable child, int size) {
        return CommonUi.minIntrinsicHeightNode(new IntrinsicWrapper (this), scope, child, size);
    }

    public default int onRotateInput(IntrinsicScope scope, IntrinsicMeasurable child, int size) {
        return CommonUi.minIntrinsicWidthNode(new IntrinsicWrapper (this), scope, child, size);
    }
}
