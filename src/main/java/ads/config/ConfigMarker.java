/*
 * Empty interface with no members; implementing it only adds the type.
 */
package ads.config;

public interface ConfigMarker {

}
