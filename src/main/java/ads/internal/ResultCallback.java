/*
 * Declares a deprecated generic callback with one no-argument execute method.
 */
package ads.internal;

@Deprecated
public interface ResultCallback<T> {
  void execute();
}
