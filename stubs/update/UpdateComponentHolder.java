// Replacement of Play Core's holder of the process's update component.
package update;

import components.UpdateComponent;

public final class UpdateComponentHolder
{
    public static UpdateComponent component;
}
