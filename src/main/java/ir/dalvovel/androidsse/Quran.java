/*
 * Turns text into letter values: each character is looked up in alphabet, mapped to a number by
 * its position, and the totals are cached in public fields. Text(String), which the constructor
 * also runs, stores the text and calls analyzeLetters. That method normalises the text with
 * CalculateText and refills count, badText, bigAbjad and bigAbjadSerial. The getters only read
 * these cached fields, so assigning text directly leaves them stale.
 */
package ir.dalvovel.androidsse;

import java.math.BigInteger;

public class Quran {
	public String alphabet = "ابجدهوزحطیکلمنسعفصقرشتثخذضظغ";
	public String text = "";
	public int count = 0;
	public String badText = "";
	public long bigAbjad = 0;
	public String bigAbjadSerial = "";

	public Quran(String txt) {
		Text(txt);
	}

	public String BadString() {
		return badText;
	}

	public long BigAbjad() {
		return bigAbjad;
	}

	public String BigAbjadSerial() {
		return bigAbjadSerial;
	}

	public String BigAbjadSerialDivide(int divider) {
		BigInteger a = new BigInteger(BigAbjadSerial().length() == 0 ? "0" : BigAbjadSerial());
		BigInteger b = new BigInteger(Convert.GetString(Integer.valueOf(divider)));
		BigInteger c = a.divide(b);
		return c.toString();
	}

	/**
	 * lx and lY are paired by position: the first 14 characters of lx line up with the 14 of lY,
	 * and the 11 characters from s are added to lx alone.
	 */
	public String CalculateText() {
		char[] a = { 'إ', 'أ', 'آ', 'ي', 'ك', 'ؤ', 'ى', 'ة', 'ئ' };
		char[] b = { 'ا', 'ا', 'ا', 'ی', 'ک', 'و', 'ی', 'ه', 'ی' };
		String lx = "گژپچئ", lY="کزبجا";
		for (int i = 0; i<9; i++)
		{
				lx += a[i];
				lY += b[i];
		}
		char[] s = { ' ', 'ء', 'ً', 'ٌ', 'ٍ', 'َ', 'ُ', 'ِ', 'ّ', 'ْ', 'ٰ' };
		for (int i = 0; i<11; i++)
		{
				lx += s[i];
		}
		return Methods.Chrt(Text(), lx, lY);
	}

	public int Count() {
		return count;
	}

	public boolean IsBigAbjadFactor(int Byfact) {
		return (BigAbjad() % Byfact) == 0;
	}

	/**
	 * BigInteger.mod throws ArithmeticException when Byfact is zero or negative; an empty serial
	 * counts as zero.
	 */
	public boolean IsBigAbjadSerialFactor(int Byfact) {
		BigInteger a = new BigInteger(BigAbjadSerial().length() == 0 ? "0" : BigAbjadSerial());
		BigInteger b = new BigInteger(Convert.GetString(Integer.valueOf(Byfact)));
		BigInteger c = a.mod(b);
		return c.toString().equals("0");
	}

	public String Text() {
		return text;
	}

	public final void analyzeLetters() {
		String txt = CalculateText();
		int c = 0;
		int val = 0;
		String b = "";
		long x = 0;
		String s = "";
		for (int i = 0; i < txt.length(); i++) {
			String a = txt.substring(i, i+1);
			val = Methods.At(a, alphabet);
			if (val != -1) {
				val += 1;
				// val is the 1-based position: 1–10 keep it, 11–19 give 20..100 in tens, 20–27
				// give 200..900, and 28 gives 1000; e.g. position 12 gives 10*(12-9)=30.
				if (Methods.BetWeen(val, 1, 10)) {
					// units keep their position value
				} else if (Methods.BetWeen(val, 11, 19))
					val = 10 * (val - 9);
				else if (Methods.BetWeen(val, 20, 27))
					val = 100 * (val - 18);
				else if (val == 28)
					val = 1000;
				else
					val = 0;
				if (val > 0) {
					c++;
					x += val;

					// Values are concatenated as decimal digits, so a 2 followed by a 30 gives
					// "230".
					s += Convert.GetString(val);
				}
			} else {
				b += a;
			}
		}
		count = c;
		badText = b;
		bigAbjad = x;
		bigAbjadSerial = s;
	}

	public void Text(String txt) {
		text = txt;
		analyzeLetters();
	}

}
