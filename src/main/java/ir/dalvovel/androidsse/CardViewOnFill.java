/*
 * Two hooks, Before and After, that take no arguments.
 */
package ir.dalvovel.androidsse;

public interface CardViewOnFill
{
	void Before();
	void After();
}
