// Stand-in name for compose-ui's autofill data interface (R8-renamed; the type that
// AutofillValueHolder, a holder of a platform android.view.autofill.AutofillValue, implements).
// compose-ui 1.8.2 serves no public counterpart, and the interface declares no member that the
// files call, so this is a plain marker.
package unnamed;

public interface AutofillContent {
}
