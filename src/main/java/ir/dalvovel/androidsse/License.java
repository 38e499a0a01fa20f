/*
 * Turns a seed, PublicMember's level and company and a uid string into a 10-character code through
 * computeHash, and compares it with PublicMember.License() for the current uid, an empty uid or
 * any uid in SSESecurity's list.
 */
package ir.dalvovel.androidsse;

public class License {
    public License(int seed)
    {
        // The absolute value is stored, so seed and -seed give the same code.
        this.seed = Math.abs(seed);
    }

    public int seed;

    public String Get()
    {
        return computeHash(SSESecurity.GetUID());
    }

    public boolean matchesEmpty()
    {
        return (computeHash("").equals(PublicMember.License()));
    }

    public boolean matchesUid()
    {
        return (computeHash(SSESecurity.GetUID()).equals(PublicMember.License()));
    }

    public boolean matchesAnyUid()
    {
        String[] uidList = SSESecurity.GetUIDList();
        // Stops at the first matching uid; an empty list gives false.
        for (int i = 0; i < uidList.length; i++)
        {
            if (computeHash(uidList[i]).equals(PublicMember.License()))
                return true;
        }
        return false;
    }

    public String computeHash(String uid)
    {
        String financial = seed + PublicMember.Level()
                + PublicMember.Company()
                + uid
                + PublicMember.Company()
                + (int) PublicMember.Level()
                + seed;

        // Sum a per-character term weighted by position-dependent coefficients
        double T = 0.0;
        for (int i = 0; i < financial.length(); i++)
        {
            char â = financial.charAt(i);

            // Each position i gets constants from four new objects; the character's code scales
            // them and feeds the sine and cosine terms.
            double linkerConstant = new Linker().constantOffset(i);
            double sqlConstant = new SQL().constantValue(i);
            double shapeConstant = new Shape().constantValue(i);
            double dataTableValue = new DataTable().doubleAt(i);

            double combinedCoefficient = linkerConstant * â * (sqlConstant + Math.sin(shapeConstant * â) + Math.cos(dataTableValue * â));

            T += combinedCoefficient;
        }

        // Padding is appended before the cut so substring(0, 10) has enough characters even when
        // the number's text is short.
        String sT = Methods.Chrt(String.valueOf(T), ".", "") + Methods.Replicate("0", 10);
        return sT.substring(0, 10);
    }
}
