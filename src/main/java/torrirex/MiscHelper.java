/*
 * Holds one static method, run, which returns at once and does nothing.
 */
package torrirex;

public final class MiscHelper
{
    public static void run() 
    {  
     return;
    }
}
