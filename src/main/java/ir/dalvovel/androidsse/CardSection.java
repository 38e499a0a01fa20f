/*
 * Five card section constants; All returns a new array of them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum CardSection
{
    TopHeader, Header, Body, Footer, Paging;

    public static CardSection[] All()
    {
        return new CardSection[]{ TopHeader, Header, Body, Footer, Paging };
    }
}
