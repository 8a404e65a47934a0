/*
 * Builds a JUnit Result from a prepared list of failures by replaying each one into the Result's
 * own listener.
 */
package torrirex;

import org.junit.runner.notification.RunListener;
import java.util.List;

import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class ResultBuilder {
	private final List<Failure> failures;

	public ResultBuilder(List<Failure> failures) {
		this.failures = failures;
	}

	public Result result() {
		Result result = new Result();
		RunListener listener = result.createListener();
		for (Failure each : failures) {
			try {
				listener.testFailure(each);
			} catch (Exception e) {
				// testFailure declares a checked Exception, which is turned into an unchecked one
				// here.
				throw new RuntimeException("I can't believe this happened");
			}
		}
		return result;
	}
}
