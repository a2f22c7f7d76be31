// Plain stand-in for a Compose library internal that first-commit CallbackAdapter kind 12 reads (a modifier node that
// hands an offset to a handler from a composition local; which node R8 merged there is not identified): only the
// members it touches; nothing in the build makes one.
package unnamed;

public interface OffsetHandler {
}
