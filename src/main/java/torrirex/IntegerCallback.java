package torrirex;

/**
 * 结果为整数的Callback
 */
public interface IntegerCallback extends Callback<Integer>
{
}
