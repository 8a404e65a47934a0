/*
 * Reports parse messages to the console as line(position): message, tagged ERROR, WARNING or NOTE.
 */
package torrirex;

import com.hp.hpl.sparta.ParseLog;

public class ConsoleReportListener implements ParseLog {

    @Override
    public void error(String errorMessage, String line, int position) {
        // Only errors go to standard error; warnings and notes print to standard output.
        System.err.println(line + "(" + position + "): " + errorMessage + " (ERROR)");
    }

    @Override
    public void warning(String warningMessage, String line, int position) {
        System.out.println(line + "(" + position + "): " + warningMessage + " (WARNING)");
    }

	@Override
	public void note(String warningMessage, String line, int position) {
		System.out.println(line + "(" + position + "): " + warningMessage + " (NOTE)");
	}
}
