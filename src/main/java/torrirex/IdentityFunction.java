/*
 * Single shared UnaryFunction returned by lambdaFactory$; apply passes each value to a static
 * IdentityFunctions method and returns its result.
 */
package torrirex;

public final class IdentityFunction implements UnaryFunction {
   final private static IdentityFunction instance = new IdentityFunction();

   public static UnaryFunction lambdaFactory$() {
      return instance;
   }

   private IdentityFunction() {
   }

   @Override
   public Object apply(Object value) {
      return IdentityFunctions._lambda$identity$133(value);
   }
}
