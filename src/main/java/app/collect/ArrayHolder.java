/*
 * Stores the varargs array exactly as given and returns that same array.
 */
package app.collect;

public final class ArrayHolder<T>
{
  private final Object[] values;

  @SafeVarargs
  public ArrayHolder(T... values) { this.values = values; }

  public Object[] values() { return values; } 
}
