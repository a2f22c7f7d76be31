// Stand-in name for androidx.compose.ui.graphics.colorspace.DoubleFunction (R8-renamed; b = invoke),
// the transfer-function interface of the Rgb colour spaces; extends the real interface, whose
// invoke hands on to b.
package unnamed;

public interface k31 extends androidx.compose.ui.graphics.colorspace.DoubleFunction {
    double b(double x);

    @Override
    default double invoke(double x) {
        return b(x);
    }
}
