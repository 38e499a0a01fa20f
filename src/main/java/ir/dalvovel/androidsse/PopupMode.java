/*
 * Ways a menu can be shown: popup, context, dialog or side menu.
 */
package ir.dalvovel.androidsse;

public enum PopupMode
{
	PopupMenu,
	ContextMenu,
	DialogMenu,
	SideMenu;
}
