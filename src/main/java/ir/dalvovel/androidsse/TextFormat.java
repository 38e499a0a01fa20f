/*
 * Lists the 32 formatting modes that a TextStyle holds in its format field. The constants carry no
 * behavior of their own, so each mode means only what the code reading it does with it.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

/**
 * Java serializes enum constants by name. Renaming a constant therefore breaks values serialized
 * earlier. Reordering the constants shifts ordinal() and the running counts in the trailing
 * comments.
 */
public enum TextFormat implements Serializable
{
    None,
    FarsiNumeric,
    FarsiNumericNotZero,
    FarsiNumericSeparator,
    FarsiNumericSeparatorNotZero,
    LatinNumeric,
    LatinNumericNotZero,
    LatinNumericSeparator,
    LatinNumericSeparatorNotZero,
    FarsiNumericCardFormat,
    LatinNumericCardFormat,
    FarsiNumberTimeFormat,
    LatinNumberTimeFormat,
    FarsiNumberAgeFormat,
    LatinNumberAgeFormat,//15


    NumericWord,
    FarsiNumberAgeFormatName,
    FileSize,
    FarsiNumberTimeFormat_hh_mm,
    LatinNumberTimeFormat_hh_mm,
    FarsiNumberAgeFormatNotZero,
    LatinNumberAgeFormatNotZero,
    FarsiNumberAgeFormatNotDayName,
    SpaceBetweenChar,
    IranFarsiNationalCode,//25


    IranLatinNationalCode,
    FarsiYMD_Y_N_D,
    FarsiYMD_Y_N_D_W,
    FarsiNumericNice,
    LatinNumericNice,
    FarsiNumericNiceNotZero,
    LatinNumericNiceNotZero;

    /**
     * Builds a fresh array on every call, holding all 32 constants in declaration order, the same
     * content as values(). A constant added to the enum appears here only if it is also added to
     * this list. Callers may change the returned array without affecting other callers.
     */
    public static TextFormat[] allValues()
    {
        return new TextFormat[]
                {
                        None,
                        FarsiNumeric,
                        FarsiNumericNotZero,
                        FarsiNumericSeparator,
                        FarsiNumericSeparatorNotZero,
                        LatinNumeric,
                        LatinNumericNotZero,
                        LatinNumericSeparator,
                        LatinNumericSeparatorNotZero,
                        FarsiNumericCardFormat,
                        LatinNumericCardFormat,
                        FarsiNumberTimeFormat,
                        LatinNumberTimeFormat,
                        FarsiNumberAgeFormat,
                        LatinNumberAgeFormat,
                        NumericWord,
                        FarsiNumberAgeFormatName,
                        FileSize,
                        FarsiNumberTimeFormat_hh_mm,
                        LatinNumberTimeFormat_hh_mm,
                        FarsiNumberAgeFormatNotZero,
                        LatinNumberAgeFormatNotZero,
                        FarsiNumberAgeFormatNotDayName,
                        SpaceBetweenChar,
                        IranFarsiNationalCode,
                        IranLatinNationalCode,
                        FarsiYMD_Y_N_D,
                        FarsiYMD_Y_N_D_W,
                        FarsiNumericNice,
                        LatinNumericNice,
                        FarsiNumericNiceNotZero,
                        LatinNumericNiceNotZero
                };
    }
}
