/*
 * Paper size choices, each declared with an integer, with Custom declared as -1.
 */
package ir.dalvovel.androidsse;

public enum PaperType
{
	Custom(-1),
	A6(6),
	A5(5),
	A4(4),
	A3(3);

	PaperType(int id)
	{
	}
}
