// Stand-in name for kotlin.Result's box (R8 wrote Result.box-impl as `new ResultBox(value)`; the
// Java callers call ResultBox.of(value)). Hands on to kotlin-stdlib: the value it gives is a real
// boxed kotlin.Result (a Result.Failure value makes a failed one), as a suspend lambda's
// invokeSuspend returns it.
package unnamed

object ResultBox {
    @JvmStatic
    fun of(value: Any?): Any = Result.success(value)
}
