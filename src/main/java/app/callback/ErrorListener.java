/*
 * Method-less interface; it serves purely as a type tag.
 */
package app.callback;

public interface ErrorListener {}
