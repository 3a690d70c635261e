/*
 * Holds fixed integer arrays of resource identifiers; primaryIds and secondaryIds contain
 * identical values.
 */
package app.resources;

public abstract class ResourceIds
{
    public static final int[] primaryIds = {
            2130903082,
            2130904003
    };

    public static final int[] secondaryIds = {
            2130903082,
            2130904003
    };

    public static final int[] tintIds = {
            2130903571
    };

}
