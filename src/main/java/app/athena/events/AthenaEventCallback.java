/*
 * Declares an empty abstract class with no members, usable only through subclasses.
 */
package app.athena.events;

public abstract class AthenaEventCallback {
}
