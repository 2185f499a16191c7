/*
 * Adds no members; it only gives RouteConnectionBase a second type name.
 */
package unnamed;

public interface RouteConnectionPolicy extends RouteConnectionBase {}
