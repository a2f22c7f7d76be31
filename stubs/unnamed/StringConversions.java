// Stand-in name for a part of kotlin-stdlib's multi-file facade kotlin.text.StringsKt (the part that
// StringsKt__StringNumberConversionsJVMKt extends; R8-renamed). The parts only chain static members;
// none is called through this name, so it declares nothing.
package unnamed;

public abstract class StringConversions {
}
