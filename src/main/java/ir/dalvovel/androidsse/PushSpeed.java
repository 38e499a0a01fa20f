/*
 * Speed levels: None, Low, Medium and High.
 */
package ir.dalvovel.androidsse;

public enum PushSpeed
{
	None,
	Low,
	Medium,
	High;
}
