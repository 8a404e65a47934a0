/*
 * Presents one non-null value as a fixed-size list of size 1 that answers for a single stored
 * index: get yields the value only at that index and null anywhere else. Its iterator hands out
 * the value once and then throws NoSuchElementException, and both set and the iterator's remove
 * refuse changes.
 */
package torrirex;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingleItemList<T> extends FixedSizeList<T>
{
	private final int index;
	@NotNull
	private final T value;
	
	public SingleItemList(@NotNull T t, int i)
	{
		super(null);
		this.value = t;
		this.index = i;
	}
	
	@Override
	@Nullable
	public T get(int i)
	{
		// There is no bounds check: with index 4 and value v, get(4) returns v while get(0),
		// get(-1) or get(100) all return null.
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
	
	@NotNull
	public final T getValue()
	{
		return this.value;
	}
	
	@Override
	@NotNull
	public Iterator<T> iterator()
	{
		final class SingleItemIterator implements Iterator<T>, KMappedMarker {
			private boolean notVisited = true;
			
			@Override
			public boolean hasNext()
			{
				return this.notVisited;
			}
			
			@Override
			@NotNull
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
	public void set(int i, @NotNull T t)
	{
		throw new IllegalStateException();
	}
	
}
