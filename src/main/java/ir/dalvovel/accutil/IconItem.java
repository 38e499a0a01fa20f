/*
 * Holds one icon entry, made of a title, a kind number and two drawable resource ids. The
 * constructor sets all four through the setters, and getters read them back.
 */
package ir.dalvovel.accutil;

public class IconItem {
	public String title = "";
	public int kind = 0;
	/**
	 * The constructor always replaces both drawable defaults with its own arguments.
	 */
	public int iconRes = R.drawable.subject;
	public int iconResAlt = R.drawable.subject2;

	public IconItem(int kind01, String title01, int iconRes01, int iconResAlt01) {
		setKind(kind01);
		setTitle(title01);
		setIconRes(iconRes01);
		setIconResAlt(iconResAlt01);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title01) {
		title = title01;
	}
	public int getKind() {
		return kind;
	}

	public void setKind(int kind01) {
		this.kind = kind01;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes01) {
		this.iconRes = iconRes01;
	}

	public int getIconResAlt() {
		return iconResAlt;
	}

	public void setIconResAlt(int iconResAlt01) {
		this.iconResAlt = iconResAlt01;
	}
}
