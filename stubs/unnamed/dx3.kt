// Stand-in name for foundation's MutatePriority (R8-renamed; dx3.Default in the Kotlin files).
// A typealias: the values are the library's own enum entries. Java callers name MutatePriority.
package unnamed

typealias dx3 = androidx.compose.foundation.MutatePriority
