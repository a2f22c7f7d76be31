// Plain stand-in for a Compose library internal that first-commit CallbackAdapter kind 12 reads (a modifier node that
// hands an offset to a handler from a composition local; which node R8 merged there is not identified): only the
// members it touches; nothing in the build makes one.
// The boxed offset (Offset's packed value) that the node is handed.
package unnamed;

public class PackedOffset {
    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }
}
