/*
 * Serializable holder of a list of words plus a border and a back colour; Value joins the words
 * with single spaces, e.g. ["red","car"] gives "red car", and a null list gives "".
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawTextFilter implements Serializable
{
    public List<String> text = new ArrayList<>();
    public int borderColor = Colors.Black(), backColor =  Colors.Khaki();

    public int BackColor    (){return backColor;}
    public int BorderColor  (){return borderColor;}
    public List<String> Text(){return text;}
    public String Value()
    {
        String res = "";
        if ( Text() !=null )
            for (int i = 0; i < Text().size(); i++)
                res += (i == 0 ? "":" " ) + Text().get( i );
        return res;
    }

    public void BackColor(int backColor){this.backColor = backColor;}
    public void BorderColor(int borderColor){this.borderColor = borderColor;}
    public void Text(List<String> text){this.text = text;}
    /**
     * The copy gets its own list, so adding or removing words on it leaves the source unchanged;
     * the String elements themselves are shared.
     */
    public DrawTextFilter Clone ()
    {
        DrawTextFilter res = new DrawTextFilter();
        res.Text( Text() == null ? null : new ArrayList<>( Text() ) );
        res.BorderColor( BorderColor());
        res.BackColor( BackColor() );
        return res;
    }
}
