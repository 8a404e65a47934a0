/*
 * JUnit runner that reports the given class as a single ignored suite without running anything in
 * it.
 */
package torrirex;

import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runner.Description;

public class IgnoredSuiteRunner extends Runner {
	private final Class<?> clazz;

	public IgnoredSuiteRunner(Class<?> clazz) {
		this.clazz = clazz;
	}

	@Override
	public Description getDescription() {
		return Description.createSuiteDescription(clazz);
	}

	@Override
	public void run(RunNotifier notifier) {
		// Only the suite's own description is marked ignored.
		notifier.fireTestIgnored(getDescription());
	}
}
