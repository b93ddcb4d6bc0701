package app.holder;

/**
 * Something held that must be released when its holder is.
 */
public interface Resource
{
  /**
   * Called when the holder is released; a second release of the holder adds no further calls.
   */
  void release();
}
