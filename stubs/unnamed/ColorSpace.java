// Stand-in name for androidx.compose.ui.graphics.Color.Companion as ShaderBrush.applyTo reads it
// (R8-renamed; unpack = Color.Black, the colour the paint gets under a shader), as the packed long;
// hands on to compose-ui-graphics.
package unnamed;

public final class ColorSpace {
    private ColorSpace() {
    }

    // Color.Black, packed
    public static final long unpack = ComposeUiBridge.black();
}
