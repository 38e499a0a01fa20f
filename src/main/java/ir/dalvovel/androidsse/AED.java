/*
 * Four serializable constants; All builds a new array holding them in declaration order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum AED implements Serializable
{
    None, Append, Edit, Delete;
    public static AED[] All(){ return new AED[]{None, Append, Edit, Delete}; }
}
