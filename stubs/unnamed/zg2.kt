// Stand-in name for kotlin.collections.IndexedValue (R8-renamed; a = index, b = value); hands on to
// kotlin-stdlib: zg2 is IndexedValue itself.
package unnamed

typealias zg2<T> = IndexedValue<T>

// IndexedValue.index
val <T> IndexedValue<T>.a: Int get() = index

// IndexedValue.value
val <T> IndexedValue<T>.b: T get() = value
