// Stand-in name for kotlin.Result.Failure (R8-renamed: `new q25(e)`, `is q25`). Hands on to
// kotlin-stdlib's own class, so a failure made or tested here is the one that Result,
// throwOnFailure and the coroutine machinery know. Java files name Result.Failure itself; the
// Kotlin files test `is q25` through this alias and make one with createFailure (Kotlin's own
// name for it; both are internal to kotlin-stdlib, hence the suppression).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

typealias q25 = kotlin.Result.Failure

// kotlin.createFailure(exception): the boxed failure a Result holds
fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)
