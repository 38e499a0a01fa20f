/*
 * Mutable font description holding a name, a size, style flags and a Typeface. Name falls back to
 * PublicMember.Default.FontName() when its own name is blank. Create resolves the Typeface from an
 * asset of that name and returns the same object for chaining. Clone and Copy duplicate the
 * settings but treat size and typeface differently.
 */
package ir.dalvovel.androidsse;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public class Font
{
    public boolean bold=false,underLine=false,italic=false,empty=false;
    public float size = PublicMember.Default.DefaultFontSize;
    public String name = "";
    public Typeface typeface = Typeface.DEFAULT;
    public boolean zoom = true;

    public boolean Bold (){ return bold; }
    public boolean Empty (){ return empty; }
    public boolean Italic (){ return italic; }
    public String Name (){ if ( Convert.GetString( name ).trim().length() == 0 && Convert.GetString( PublicMember.Default.FontName() ).trim().length() != 0 )    return  PublicMember.Default.FontName();    else return name;}
    public float Size (){ return size; }
    public Typeface Typeface (){return typeface;}
    public boolean UnderLine (){ return underLine; }
    public boolean Zoom(){return zoom;}

    public void Bold (boolean bold){this.bold = bold;  }
    public void Empty (boolean empty){   this.empty = empty;   }
    public void Italic (boolean italic) {   this.italic = italic;  }
    public void Size (float size){  this.size = size; }
    public void Typeface (Typeface typeface){ this.typeface = typeface; }
    public void UnderLine (boolean underLine){ this.underLine = underLine;  }
    public void Zoom(boolean value){zoom = value;}
    public void Name ( String value){  name = value;}

    /**
     * Clone copies the raw name field and the Typeface, and multiplies the size by
     * PublicMember.Default.DefaultFontZoom when zoom is on, so repeated cloning compounds: size 10
     * with a factor of 1.5 gives 15, then 22.5.
     */
    public Font Clone(){Font res = new Font();res.Name( name ); res.Zoom (Zoom());
                                            float ratio = res.Zoom()? PublicMember.Default.DefaultFontZoom:1.0F;
                                            res.Size( size*ratio);
                                            res.Bold( bold );  res.UnderLine( underLine ); res.Italic( italic );   res.Empty( empty ); res.Typeface(Typeface());  return res;}
    /**
     * Copy keeps the size unchanged and does not copy typeface, so the copy holds Typeface.DEFAULT
     * until Create is called.
     */
    public Font Copy(){ Font res = new Font();res.Name( name ); res.Zoom (Zoom());res.Size( size ); res.Bold( bold );  res.UnderLine( underLine ); res.Italic( italic );   res.Empty( empty ); return res;}
    @NonNull @Override public String toString (){     return "FontName="+Name()+",FontSize="+Size();}
    public Font(){ }
    public Font( float size ){  Size( size ); }
    public Font( String name, float size ){  Name( name ); Size( size ); }
    /**
     * A name of "?" selects the default typeface; otherwise the asset is loaded by Name() from the
     * main activity's assets, and any failure also falls back to the default.
     */
    public Font Create(){try{ if ( Methods.InList( name, new String[]{"?"} ))  Typeface( android.graphics.Typeface.DEFAULT );
                                        else   Typeface(  android.graphics.Typeface.createFromAsset(PublicMember.SSEMainActivity().getAssets(), Name() ) );
        }   catch (  Exception ex )   {Typeface( android.graphics.Typeface.DEFAULT ); }    return this;}
}
