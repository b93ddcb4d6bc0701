/*
 * Hands out a held group of resources once. release reads and clears the field under the lock,
 * then calls release on each element outside the lock. A later call finds null and skips the loop.
 */
package app.holder;

import app.base.Releasable;
import app.collect.ArrayHolder;

public final class ReleasableHolder implements Resource, Releasable
{
  ArrayHolder<Resource> value; 

  volatile boolean released;
  
  public void release()
  {
    if (released) return;
    
    ArrayHolder<Resource> held = null; 
    synchronized (this) 
    {
      if (released) return;
      
      // Only one caller can take the array, because it is read and cleared together.
      held = value;
      value = null; 
    } 
    
    dispose(held);
  }
  
  void dispose(ArrayHolder<Resource> held) 
  { 
    if (null != held) 
    {
      for (Object resource : held.values()) 
      {
        ((Resource) resource).release();
      }
    }
  }
}
