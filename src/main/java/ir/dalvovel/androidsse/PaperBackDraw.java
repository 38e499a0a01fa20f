/*
 * Three background drawing modes: Color, BlockAndWhite and Gray.
 */
package ir.dalvovel.androidsse;

public enum PaperBackDraw
{
	Color,
	BlockAndWhite,
	Gray;
}
