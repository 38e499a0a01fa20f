/*
 * Copies objects through Object.clone, which makes a shallow, field-by-field copy; the static
 * Clone is shorthand for Copy.
 */
package ir.dalvovel.androidsse;

public class Clone<T> implements Cloneable
{
  public T Copy(final T obj)
  {
    try
    {
      // Only a Clone instance or subclass copies; any other argument throws ClassCastException,
      // and null throws NullPointerException, so both yield null.
      return (T) ((Clone) obj).clone();
    }
    catch (final Exception ex)
    {
      return null;
    }
  }

  public static <T> T Clone(T obj)
  {
    return new Clone<T>().Copy(obj);
  }

  @Override
  public T clone() throws CloneNotSupportedException
  {
    return (T)super.clone();
  }
}
