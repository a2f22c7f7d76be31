// Stand-in name for the holder in which compose-ui-graphics' ShaderBrush keeps its last shader
// (R8 turned the private field into a holder object); a plain holder of that one value.
package unnamed;

public final class ShaderHolder {
    public Object shader;
}
