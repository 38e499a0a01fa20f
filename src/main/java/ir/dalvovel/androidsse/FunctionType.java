/*
 * Three function kinds; each constant passes an int to the constructor, which does not store it.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum FunctionType implements Serializable
{
       None(0),Counter(1),Fx(99);
       public static FunctionType[] allTypes() { return  new FunctionType[]{ None, Counter, Fx }; }
       FunctionType(int res ){ }
}
