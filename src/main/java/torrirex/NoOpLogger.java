/*
 * Discards every log call, with or without a Throwable. Each method body is empty, so nothing is
 * written and no argument is inspected, which means null tags, messages and exceptions are all
 * accepted.
 */
package torrirex;

/**
 * A no-op implementation of {@link Logger}.
 */
public class NoOpLogger implements Logger
{
    @Override
    public void i(String tag, String message)
    {

    }

    @Override
    public void e(String tag, String message)
    {

    }

    @Override
    public void d(String tag, String message)
    {

    }

    @Override
    public void w(String tag, String message)
    {

    }

    @Override
    public void v(String tag, String message)
    {

    }

    /**
     * Exceptions passed here are neither logged nor rethrown.
     */
    @Override
    public void i(String tag, String message, Throwable ex)
    {

    }

    @Override
    public void e(String tag, String message, Throwable ex)
    {

    }

    @Override
    public void d(String tag, String message, Throwable ex)
    {

    }

    @Override
    public void w(String tag, String message, Throwable ex)
    {

    }

    @Override
    public void v(String tag, String message, Throwable ex)
    {

    }
}
