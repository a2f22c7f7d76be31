/*
 * Adapts a CoroutineResumer into a DoubleUnaryOperator by boxing the operand and converting the
 * Number result to double; both kinds behave identically.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
   public final int kind;
   public final CoroutineResumer function;

   public DoubleFunctionAdapter(CoroutineResumer function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final double applyAsDouble(double operand) {
      switch (this.kind) {
         case 0:
            // A null result throws NullPointerException, and a non-Number result throws
            // ClassCastException.
            return ((Number)this.function.apply(operand)).doubleValue();
         default:
            return ((Number)this.function.apply(operand)).doubleValue();
      }
   }
}
