/*
 * Two callbacks, Start and Terminate, that take no arguments.
 */
package ir.dalvovel.androidsse;

public interface CardViewOnTimer
{
	void Start();
	void Terminate();
}
