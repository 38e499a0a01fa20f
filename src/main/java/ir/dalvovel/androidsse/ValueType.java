/*
 * Lists nine value kinds, from None to Emoji. allValues returns them in a new array in declaration
 * order.
 */
package ir.dalvovel.androidsse;

public enum ValueType
{
    None,
    Color,
    FontSize,
    Range,
    Money,
    Integer,
    Float,
    Text,
    Emoji;

    public static ValueType[] allValues()
    {
        return new ValueType[]
                {
                        None,
                        Color,
                        FontSize,
                        Range,
                        Money,
                        Integer,
                        Float,
                        Text,
                        Emoji
                };
    }
}
