/*
 * Implements LogPrinter by passing each line straight to Android's Log.println, while flush and
 * release do nothing.
 */
package torrirex;

import android.util.Log;

public class AndroidLogPrinter implements LogPrinter {
    @Override
    public void flush() {
    }

    @Override
    public void println(int i, String str, String str2) {
        Log.println(i, str, str2);
    }

    @Override
    public void release() {
    }
}
