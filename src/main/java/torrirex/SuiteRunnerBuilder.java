package torrirex;

import org.junit.runners.model.InitializationError;

public class SuiteRunnerBuilder {
    public static SuiteRunnerBuilder serial() {
        return new SuiteRunnerBuilder();
    }

    public Runner getRunner(final RunnerBuilder builder, Class<?> testClass)
            throws Throwable {

        return builder.runnerForClass(testClass);
    }

    public Runner getSuite(final RunnerBuilder builder,
                  Class<?>[] classes) throws InitializationError {
        // Each class in the suite gets its runner through getRunner, so overriding getRunner
        // changes how every member class is run.
        return new RunnerSuite(new RunnerBuilder() {
            @Override
            public Runner runnerForClass(Class<?> testClass) throws Throwable {
                return SuiteRunnerBuilder.this.getRunner(builder, testClass);
            }
        }, classes) {
            // The suite always reports the fixed name "classes", whatever classes it holds.
            @Override
            public String getName() {
                return "classes";
            }
        };
    }
}
