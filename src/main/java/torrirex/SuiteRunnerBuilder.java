/*
 * JUnit RunnerBuilder that accepts only classes exposing a public no-argument suite method and
 * returns a SuiteMethod runner for them. For any other class it returns null, which JUnit treats
 * as this builder declining. getSuite builds a Suite named "classes" whose child runners come from
 * getRunner, which hands each class to the supplied builder. serial() just returns a new instance.
 */
package torrirex;

import org.junit.internal.runners.SuiteMethod;
import org.junit.runner.Runner;
import org.junit.runners.Suite;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.RunnerBuilder;

public class SuiteRunnerBuilder extends RunnerBuilder {
    public static SuiteRunnerBuilder serial() {
        return new SuiteRunnerBuilder();
    }

    public Runner getRunner(final RunnerBuilder builder, Class<?> testClass)
            throws Throwable {

        return builder.runnerForClass(testClass);
    }

    public Runner getSuite(final RunnerBuilder builder,
                  Class<?>[] classes) throws InitializationError {
        return new Suite(new RunnerBuilder() {
            @Override
            public Runner runnerForClass(Class<?> testClass) throws Throwable {
                // Going through getRunner means a subclass override of getRunner changes how every
                // child runner is built.
                return SuiteRunnerBuilder.this.getRunner(builder, testClass);
            }
        }, classes) {
            @Override
            public String getName() {
                // Fixed display name, whatever classes the suite holds.
                return "classes";
            }
        };
    }

    public boolean hasSuiteMethod(Class<?> testClass) {
        try {
            // Finds only public methods with no parameters, inherited ones included; a private or
            // parameterized suite method counts as absent.
            testClass.getMethod("suite");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public Runner runnerForClass(Class<?> testClass) throws Throwable {
        if (hasSuiteMethod(testClass))
            return new SuiteMethod(testClass);
        return null;
    }
}
