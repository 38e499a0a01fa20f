/*
 * Serializable record pairing a numeric key with two drawable resource ids and a float weight. The
 * shorter constructors chain down to the four-argument one, filling the missing ids and weight
 * with 0. Find looks an emoji up by key in a list.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.DrawableRes;

import java.io.Serializable;
import java.util.List;

public class Emoji implements Serializable
{
    public long key = 0;
    public @DrawableRes  int resourceId=0,resourceId2 = 0;
    public float weight = 0;
    public Emoji() { this( 0, 0); }
    public Emoji( long key, @DrawableRes int resourceId  ) { this(key, resourceId, 0); }
    public Emoji(long key, @DrawableRes int resourceId, @DrawableRes int resourceId2)  { this(key, resourceId, resourceId2,0); }
    public Emoji(long key, @DrawableRes int resourceId, @DrawableRes int resourceId2 , float weight)
    {
        PK( key );
        Rid( resourceId );
        Rid2( resourceId2 );
        Weight( weight );
    }
    public long PK (){ return key; }
    public @DrawableRes int Rid(){ return resourceId; }
    public @DrawableRes int Rid2(){ return resourceId2;}
    public float Weight(){ return weight; }

    public void PK (long key){ this.key = key; }
    public void Rid (@DrawableRes int resourceId){this.resourceId = resourceId;}
    public void Rid2 (@DrawableRes int resourceId2){ this.resourceId2 = resourceId2; }
    public void Weight (float weight){this.weight = weight; }
    /**
     * Linear scan returning the first element whose PK equals id, so later duplicates are never
     * reached; returns null when none matches, and a null list throws NullPointerException.
     */
    public static Emoji Find( long id, List<Emoji> emojiList )
    {
          for (int i=0; i<emojiList.size(); i++ )
              if ( emojiList.get(i).PK() == id )
                    return emojiList.get(i);
          return null;
    }
}
