// Stand-in name for kotlin.coroutines.jvm.internal.SuspendLambda (R8-renamed: t = create with the
// completion first, v = invokeSuspend, o = invoke; also written as SuspendLambda and
// ContinuationImpl). Hands on to kotlin-stdlib: it extends Kotlin's own SuspendLambda, so the
// coroutines of the files start, suspend and resume under kotlinx.coroutines. Each renamed member
// and its Kotlin name default to each other, in a ring, so Kotlin's calls run the one that the
// subclass wrote. Written in Kotlin (SuspendLambda is internal to kotlin-stdlib, hence the
// suppression) so that Kotlin subclasses see invokeSuspend as implemented.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class ud6 : SuspendLambda {
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion)

    constructor(arity: Int) : super(arity)

    // Kotlin's create(value, completion), called by createCoroutineUnintercepted.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        t(completion as Continuation<Any?>?, value) as Continuation<Unit>

    open fun t(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = create(completion, value)

    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = t(completion, value)

    // Kotlin's invokeSuspend; the files' state machines take the bare result value.
    override fun invokeSuspend(result: Result<Any?>): Any? = v(result.value)

    open fun v(result: Any?): Any? = run(result)

    open fun run(result: Any?): Any? = resume(result)

    open fun resume(result: Any?): Any? = invokeSuspend(Result<Any?>(result))
}
