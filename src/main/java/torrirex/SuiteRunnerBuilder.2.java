/*
 * Supplies a SuiteMethodRunner for test classes with a public no-argument method named suite, and
 * returns null for all other classes.
 */
package torrirex;

public class SuiteRunnerBuilder extends RunnerBuilder {
    public boolean hasSuiteMethod(Class<?> testClass) {
        try {
            // getMethod finds public methods only, inherited ones included.
            testClass.getMethod("suite");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public Runner runnerForClass(Class<?> testClass) throws Throwable {
        if (hasSuiteMethod(testClass))
            return new SuiteMethodRunner(testClass);
        return null;
    }
}
