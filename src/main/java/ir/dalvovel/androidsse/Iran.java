/*
 * Static helpers that spell numbers as words, check fixed-length digit strings and group digits.
 * Number2Word cuts a number into three-digit groups, spells each with threeDigitToWords, which
 * draws on digitWord's lists, and appends scaleName for the group's position. Every joined phrase
 * uses the shared, mutable SpaceValue.
 */
package ir.dalvovel.androidsse;

public class Iran
{
    public static String SpaceValue = " ";
    /**
     * Example 215: d1 2 gives a hundreds word, then d2 1 takes the teen branch with digitWord(5,
     * 4) and returns early; for 305, d2 0 is skipped and the ones word follows the separator.
     */
    public static String threeDigitToWords(int num0To999)
    {
        String str = Methods.SetZero(num0To999, 3);
        String d1 = str.substring(0,1);
        String d2 = str.substring(1,2);
        String d3 = str.substring(2,3);
        String words = "";
        String sp = SpaceValue + "و" + SpaceValue;
        int d1Int = Integer.parseInt(d1);
        // The hundreds and ones lists start at digit 1, hence the minus one; the teen list is
        // indexed by the ones digit directly.
        if (d1Int != 0)
            words = words + digitWord(d1Int-1, 1);
        int d2Int = Integer.parseInt(d2);
        if (d2Int == 1)
        {
            words = words + (d1Int != 0 ? sp : "") + digitWord(Integer.parseInt(d3), 4);
            return words;
        }
        if (d2Int != 0)
            words = words + (d1Int != 0 ? sp: "") + digitWord(d2Int-1, 2);
        int d3Int = Integer.parseInt(d3);
        if (d3Int != 0)
            words = words + (d1Int != 0 || d2Int != 0 ? sp: "") + digitWord(d3Int-1, 3);
        return words;
    }

    // onTen: 1 = hundreds, 2 = tens, 3 = ones, 4 = ten to nineteen
    public static String digitWord(int digit, int onTen)
    {
        switch (onTen)
        {
            case 1:
                return Methods.Choice(digit, "\u0635\u062f", "\u062f\u0648\u064a\u0633\u062a", "\u0633\u064a\u0635\u062f",
                        "\u0686\u0647\u0627\u0631\u0635\u062f", "\u067e\u0627\u0646\u0635\u062f", "\u0634\u0634\u0635\u062f",
                        "\u0647\u0641\u062a\u0635\u062f", "\u0647\u0634\u062a\u0635\u062f", "\u0646\u0647\u0635\u062f").toString();
            case 2:
                return Methods.Choice(digit, "", "\u0628\u064a\u0633\u062a", "\u0633\u06cc", "\u0686\u0647\u0644",
                        "\u067e\u0646\u062c\u0627\u0647", "\u0634\u0635\u062a", "\u0647\u0641\u062a\u0627\u062f",
                        "\u0647\u0634\u062a\u0627\u062f", "\u0646\u0648\u062f").toString();
            case 3:
                return Methods.Choice(digit, "\u064a\u06a9", "\u062f\u0648", "\u0633\u0647", "\u0686\u0647\u0627\u0631",
                        "\u067e\u0646\u062c", "\u0634\u0634", "\u0647\u0641\u062a", "\u0647\u0634\u062a", "\u0646\u0647").toString();
            case 4:
                return Methods.Choice(digit, "\u062f\u0647", "\u064a\u0627\u0632\u062f\u0647",
                        "\u062f\u0648\u0627\u0632\u062f\u0647", "\u0633\u064a\u0632\u062f\u0647",
                        "\u0686\u0647\u0627\u0631\u062f\u0647", "\u067e\u0627\u0646\u0632\u062f\u0647",
                        "\u0634\u0627\u0646\u0632\u062f\u0647", "\u0647\u0641\u062f\u0647", "\u0647\u062c\u062f\u0647",
                        "\u0646\u0648\u0632\u062f\u0647").toString();
            default:
                return "";
        }
    }

    /**
     * Index 0, the ones group, gives an empty name, which Number2Word checks so that no suffix is
     * added.
     */
    public static String scaleName(int i)
    {
        return Methods.Choice(i, "", "\u0647\u0632\u0627\u0631", "\u0645\u064a\u0644\u064a\u0648\u0646",
                "\u0645\u064a\u0644\u064a\u0627\u0631\u062f", "\u062a\u0631\u06cc\u0644\u06cc\u0648\u0646",
                "\u06a9\u0648\u0627\u062f\u0631\u06cc\u0644\u06cc\u0648\u0646").toString();
    }


    public static String Number2Word(Object obj)
    {
        // The sign is dropped, so a negative input gives the same words as its absolute value.
        long num = Math.abs(Convert.ToLong(obj));

        if (num == 0)
            return "صفر";

        // Works out ceil(len / 3): 7 digits give 2 + 1 = 3 groups, 6 digits give 2 + 0 = 2, and 2
        // digits give 0 + 1 = 1.
        int groupCount = String.valueOf(num).length() / 3 + (String.valueOf(num).length() / 3 > 0 && String.valueOf(num).length() == String.valueOf(num).length() / 3 * 3 ? 0 : 1);
        int len = String.valueOf(num).length();
        String n = Convert.GetString(num);
        String words = "";
        for (int i = groupCount-1; i >= 0; i--)
        {
            String d;
            // The leading group takes whatever is left over: for 1234567 the groups are 1, 234 and
            // 567 for i = 2, 1 and 0.
            if (i == groupCount-1)
                d = n.substring(0, len - i * 3);
            else
                d = n.substring(len - i * 3 - 3, len - i * 3);
            int gr = Convert.ToShort(d);
            d = threeDigitToWords(gr);
            if (gr > 0)
            {
                if (!scaleName(i).isEmpty())
                    d = d + SpaceValue + scaleName(i);
                if (!words.isEmpty())
                    words = words + SpaceValue + "و";
                words = words + (!words.isEmpty() ? SpaceValue : "") + d;
            }
        }
        return words;
    }

    /**
     * Weights the first nine digits 10 down to 2, takes the sum mod 11, maps remainders 2 to 10 to
     * 11 minus the remainder, and compares with the tenth digit; 0000000019 sums to 1 times 2 = 2,
     * remainder 2 becomes 9, which matches.
     */
    public static boolean OkMelleCode(String melleCode)
    {
        if (melleCode.length() != 10)
            return false;
        long mc = 0;
        for (int i=0; i<melleCode.length()-1; i++)
        {
            mc += (Convert.ToByte(melleCode.substring(i, i+1)) * (10-i));
        }
        long m = mc % 11;
        if (m >= 2)
            m = 11 - m;
        return Convert.ToLong(melleCode.substring(9, 9+1)) == m;
    }

    public static boolean OkMobile(String mobile)
    {
        mobile = Convert.GetString(mobile).trim();
        if (mobile.length() != 11)
            return false;
        // Rebuilds the text as one zero plus Convert.ToLong's digits, so it passes only if that
        // form is still 11 characters starting with 09.
        mobile = "0" + Convert.ToLong(mobile);
        return mobile.length() == 11 && mobile.substring(0, 0 + 2).equals("09");
    }

    public static boolean OkPostCode(String postCode)
    {
        postCode = Convert.GetString(postCode).trim();
        if (!(postCode.length() == 10 && !postCode.substring(4, 4+1).equals("5") && !postCode.substring(5, 5+1).equals("0")))
            return false;
        // Rejects a code made of one repeated character, since removing every copy of the first
        // character leaves nothing.
        if (postCode.replace(postCode.substring(0, 0 + 1), "").isEmpty())
            return false;
        for (int i = 0; i < 5; i++)
        {
            if (Methods.InListStrings(postCode.substring(i, i+1), "0", "2"))
                return false;
        }
        return true;
    }

    public static String SetMelleCode(Object val)
    {
        return Methods.SetZero(val, 10);
    }

    /**
     * Counts from the right and puts spr before every c-th character except at the far left:
     * 123456789 with - and 4 gives 1-2345-6789. c must not be 0, since the modulo would throw.
     */
    public static String SprtN(String val, String spr, byte c)
    {
        val = Convert.GetString(val).trim();
        String r = "";
        int l = val.length();
        for (int i = 0; i < l; i++)
        {
            String c0 = val.substring(l - 1 - i, l-i);
            r = ((i+1) % c == 0 && i + 1 != l ? spr : "") + c0 + r;
        }
        return r;
    }

    public static String SprtN(Object val)
    {
        return SprtN(Convert.GetString(val), "-", (byte) 4);
    }

    public static String FarsiCharList()
    {
        return "\u062c\u062d\u062e\u0647\u0639\u063a\u0641\u0642\u062b\u0635\u0636\u06af\u06a9\u0645\u0646\u062a\u0627\u0622\u0621\u0626\u0644\u0628\u06cc\u0633\u0634\u0686\u0648\u067e\u062f\u0630\u0631\u0632\u0698\u0637\u0638";
    }

}
