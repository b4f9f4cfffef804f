/*
 * Declares a callback contract with two no-argument hooks, onStart and onStop, neither returning a
 * value.
 */
package app.events;

public interface Listener {
  public void onStart();

  public void onStop();
}
