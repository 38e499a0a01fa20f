/*
 * Pairs two drawable resource ids, rid and oldRid, both set by the constructor.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.DrawableRes;

public class IconMap {
    public IconMap(@DrawableRes int rid, @DrawableRes int oldRid) {
        setRid(rid);
        setOldRid(oldRid);
    }

    public int rid;
    public int oldRid;

    @DrawableRes
    public int OldRid() {
        return oldRid;
    }

    /**
     * The setters are final, so a subclass can't override the calls the constructor makes to them.
     */
    public final void setOldRid(int value) {
        oldRid = value;
    }

    @DrawableRes
    public int Rid() {
        return rid;
    }

    public final void setRid(int value) {
        rid = value;
    }
}
