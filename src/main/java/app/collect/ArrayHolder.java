package app.collect;

/**
 * Generic holder whose contents are read back as an Object array.
 */
public final class ArrayHolder<T>
{
  public Object[] values() { throw null; } 
}
