/*
 * Two serializable styles that convert to and from integers: Get passes an id and the constants to
 * Methods.Select, and Index returns a style's position in values().
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum BackgroundStyle implements Serializable
{
    None(0), Style1(1);

    BackgroundStyle(int index)
    {

    }

    public static BackgroundStyle Get(int id)
    {
        return Methods.Select(id, values());
    }

    /**
     * Linear search over values(); a null or unmatched argument falls through to 0, the same
     * position as None.
     */
    public static int Index(BackgroundStyle backgroundStyle)
    {
        for(int i=0; i < values().length; i++)
            if(values()[i].equals(backgroundStyle))
                return i;
        return 0;
    }

    public static BackgroundStyle[] All()
    {
        return new BackgroundStyle[]{None, Style1};
    }
}
