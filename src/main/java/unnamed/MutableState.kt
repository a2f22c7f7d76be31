package unnamed

// The Kotlin files of this package name compose-runtime's MutableState without an import; the Java
// files use its stand-in zw3, which is one.
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
