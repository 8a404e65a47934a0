package torrirex;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only list with size 1 that holds one non-null value at one index.
 */
public final class SingleItemList<T> extends FixedSizeList<T>
{
	private final int index;
	@NonNull2
	private final T value;
	
	public SingleItemList(@NonNull2 T t, int i)
	{
		super(null);
		this.value = t;
		this.index = i;
	}
	
	@Override
	@Nullable2
	public T get(int i)
	{
		// Any index other than the stored one yields null rather than an exception.
		return i == this.index ? this.value : null;
	}
	
	public final int getIndex()
	{
		return this.index;
	}
	
	@Override
	public int getSize()
	{
		return 1;
	}
	
	@NonNull2
	public final T getValue()
	{
		return this.value;
	}
	
	@Override
	@NonNull2
	public Iterator<T> iterator()
	{
		// Yields the value exactly once. A second next call throws NoSuchElementException.
		final class SingleItemIterator implements Iterator<T>, KMappedMarker {
			private boolean notVisited = true;
			
			@Override
			public boolean hasNext()
			{
				return this.notVisited;
			}
			
			@Override
			@NonNull2
			public T next()
			{
				if (this.notVisited)
				{
					this.notVisited = false;
					return SingleItemList.this.getValue();
				}
				throw new NoSuchElementException();
			}
			
			@Override
			public void remove()
			{
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
			
		}
		return new SingleItemIterator();
	}
	
	@Override
	public void set(int i, @NonNull2 T t)
	{
		// Always throws, whatever the index.
		throw new IllegalStateException();
	}
	
}
