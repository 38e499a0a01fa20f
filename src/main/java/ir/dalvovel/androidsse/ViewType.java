/*
 * Lists 19 view kinds, from None and Text through arrows, markers and lines to Array and Expander.
 * The enum carries no behavior.
 */
package ir.dalvovel.androidsse;

public enum ViewType
{

    None,
    Text,
    CheckBox,
    RadioButton,
    Image,
    UpArrow,
    DownArrow,
    LeftArrow,
    RightArrow,
    Filter,
    Star,
    Tick,
    ThreePoint,
    ThreeLine,
    ImageAndText,
    VerticalLine,
    VerticalLineGradient,
    Array,
    Expander;


    /**
     * Returns a new array on each call, in declaration order. A constant added above appears here
     * only if it is also added to this list.
     */
    public static ViewType[] allValues()
    {
        return new ViewType[]
                {
                        None,
                        Text,
                        CheckBox,
                        RadioButton,
                        Image,
                        UpArrow,
                        DownArrow,
                        LeftArrow,
                        RightArrow,
                        Filter,
                        Star,
                        Tick,
                        ThreePoint,
                        ThreeLine,
                        ImageAndText,
                        VerticalLine,
                        VerticalLineGradient,
                        Array,
                        Expander
                };
    }
}
