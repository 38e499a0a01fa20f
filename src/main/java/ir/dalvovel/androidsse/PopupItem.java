/*
 * Describes one popup menu entry: its group, caption, key, text style, two drawables, level, and
 * enabled and visible flags. Setters return this for chaining. Every constructor reaches
 * Initialize through InitDefault, InitWithStyle or InitWithRid. Group, rid2 and visible keep their
 * defaults, and only the caption-only constructor turns enable off. ApplyFont restyles an Android
 * MenuItem title with a custom typeface span.
 */
package ir.dalvovel.androidsse;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;

public class PopupItem
{
	public int group = -1;
	public PopupItem Group(int value)
	{
		this.group = value;
		return this;
	}

	public int Group()
	{
		return group;
	}

	///---------------------------------------------------------
	public String caption = "";
	public PopupItem Caption(String value)
	{
		this.caption = value;
		return this;
	}

	public String Caption()
	{
		return caption;
	}

	///---------------------------------------------------------
	public long pk = -1;
	public PopupItem PK(long value)
	{
		this.pk = value;
		return this;
	}

	public long PK()
	{
		return pk;
	}

	///---------------------------------------------------------
	public TextStyle style = new TextStyle();
	public PopupItem Style(TextStyle value)
	{
		this.style = value;
		return this;
	}

	public TextStyle Style()
	{
		return style;
	}

	///---------------------------------------------------------
	public int rid = 0;
	public PopupItem Rid(@DrawableRes int value)
	{
		this.rid = value;
		return this;
	}

	@DrawableRes
	public int Rid()
	{
		return rid;
	}

	///---------------------------------------------------------
	public int rid2 = 0;
	public PopupItem Rid2(@DrawableRes int value)
	{
		this.rid2 = value;
		return this;
	}

	@DrawableRes
	public int Rid2()
	{
		return rid2;
	}

	///---------------------------------------------------------
	public int level = 0;
	public PopupItem Level(int value)
	{
		this.level = value;
		return this;
	}

	public int Level()
	{
		return level;
	}
	
	///---------------------------------------------------------
	public boolean enable = true;
	public PopupItem Enable(boolean value)
	{
		this.enable = value;
		return this;
	}

	public boolean Enable()
	{
		return enable;
	}

	///---------------------------------------------------------
	public boolean visible = true;
	public PopupItem Visible(boolean value)
	{
		this.visible = value;
		return this;
	}

	public boolean Visible()
	{
		return visible;
	}

	///---------------------------------------------------------
	public final void Initialize(long pk, String caption, TextStyle style, @DrawableRes int rid, int level)
	{
		PK(pk);
		Caption(caption);
		Style(style);
		Rid(rid);
		Level(level);

		// A null caption throws here. A caption of just "-" gets a white fore color on the stored
		// style, which is the object passed in.
		if (caption.trim().equals("-"))
		{
			Style().ForeColor(Colors.White());
		}
	}

	public final TextStyle DefaultStyle()
	{
		// A new TextStyle is made on each call, so items built with defaults never share one. It
		// has no background, the default font size, TextFormat.FarsiNumeric, middle vertical
		// alignment and right alignment.
		TextStyle style = new TextStyle();
		style.BackStyle(BackgroundStyle.None);
		style.Font().Size(PublicMember.Default.DefaultFontSize);
		style.Format(TextFormat.FarsiNumeric);
		style.VerticalAlignType(VerticalAlignType.Middle);
		style.HorizontalAlignType(HorizontalAlignType.Right);

		return style;
	}

	public final void InitDefault(long pk, String caption)
	{
		TextStyle style = DefaultStyle();
		InitWithStyle(pk, caption, style);
	}

	public final void InitWithStyle(long pk, String caption, TextStyle style)
	{
		InitWithRid(pk, caption, style, 0);
	}

	public final void InitWithRid(long pk, String caption, TextStyle style, @DrawableRes int rid)
	{
		Initialize(pk, caption, style, rid, 0);
	}

	///---------------------------------------------------------
	public PopupItem(String caption)
	{
		// Uses key -1 and creates the item disabled.
		InitDefault(-1, caption);
		Enable(false);
	}

	public PopupItem(long pk, String caption)
	{
		InitWithStyle(pk, caption, DefaultStyle());
	}

	public PopupItem(long pk, String caption, int color)
	{
		InitWithStyle(pk, caption, DefaultStyle());
		// The color is set after initialization, so it overrides the white that a "-" caption
		// would get.
		Style().ForeColor(color);
	}

	public PopupItem(long pk, @DrawableRes int rid, String caption)
	{
		InitWithRid(pk, caption, DefaultStyle(), rid);
	}

	public PopupItem(long pk, String caption, TextStyle style)
	{
		InitWithStyle(pk, caption, style);
	}

	public PopupItem(long pk, String caption, TextStyle style, @DrawableRes int rid)
	{
		InitWithRid(pk, caption, style, rid);
	}


	/**
	 * This is the only constructor that can set a level other than 0.
	 */
	public PopupItem(long pk, String caption, TextStyle style, @DrawableRes int rid, int level)
	{
		Initialize(pk, caption, style, rid, level);
	}

	///---------------------------------------------------------
	public static void ApplyFont(MenuItem item, Font font, int foreColor, float defaultFontSize)
	{
		Typeface tf = font.Create().Typeface();

		SpannableString spannableString = new SpannableString(item.getTitle());
		// The span covers the whole current title, with size font.Size() times defaultFontSize, so
		// 1.2 and 14 give 16.8. INCLUSIVE_INCLUSIVE extends the span to text inserted at either
		// end.
		spannableString.setSpan(new CustomTypeFaceSpan(tf, font.Size() * defaultFontSize, foreColor), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		item.setTitle(spannableString);
	}
}
