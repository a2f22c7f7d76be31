package unnamed;

/**
 * Each default wraps this in IntrinsicWrapper and forwards to CommonUi. Scroll maps to max height,
 * fling to max width, pinch to min height and rotate to min width.
 */
public interface InputProcessor extends Measurer {

    InputResult onPointerInput(InputScope scope, MeasuredChild child, long constraints);

    public default int onScrollInput(IntrinsicScope scope, MeasuredChild child, int size) {
        return CommonUi.maxIntrinsicHeightNode(new IntrinsicWrapper (this), scope, child, size);
    }

    public default int onFlingInput(IntrinsicScope scope, MeasuredChild child, int size) {
        return CommonUi.maxIntrinsicWidthNode(new IntrinsicWrapper (this), scope, child, size);
    }

    public default int onPinchInput(IntrinsicScope scope, MeasuredChild child, int size) {
        return CommonUi.minIntrinsicHeightNode(new IntrinsicWrapper (this), scope, child, size);
    }

    public default int onRotateInput(IntrinsicScope scope, MeasuredChild child, int size) {
        return CommonUi.minIntrinsicWidthNode(new IntrinsicWrapper (this), scope, child, size);
    }
}
