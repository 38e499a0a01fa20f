/*
 * Lists market types, each with a numeric id and a caption, and maps each to a billing permission
 * name and a site host. FindMarket picks the type from the permissions that the app's own package
 * requests. When nothing matches or the lookup fails, it falls back to SSE.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public enum MarketType
{
	Bazar(0, "بازار"),
	MyKet(1, "مایکت"),
	IranApps(2, "ایران اپس"),
	SSE(99, "فروشگاه نمونه");

	//----------------------------------
	public int id;
	public int ID()
	{
		return id;
	}

	//----------------------------------
	public String caption;
	public String Caption()
	{
		return caption;
	}

	MarketType(int id, String caption)
	{
		this.id = id;
		this.caption = caption;
	}

	/**
	 * This searches by id, not by position. SSE is found with 99, and an unlisted id such as 3
	 * returns null.
	 */
	public static MarketType Find(int id)
	{
		for (int i = 0; i < MarketType.values().length; i++)
		{
			if (MarketType.values()[i].ID() == id)
			{
				return MarketType.values()[i];
			}
		}

		return null;
	}

	public static MarketType FindMarket(Context context)
	{
		try
		{
			// GET_PERMISSIONS is needed so that requestedPermissions is filled in.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			String[] permissions = info.requestedPermissions;
			// The first requested permission that equals one of the three billing permissions
			// decides the result, in the order the package lists them. Any exception, including a
			// null permission array, ends in SSE.
			for (int i = 0; i < permissions.length; i++)
			{
				if (permissions[i].equals(MarketType.Bazar.Permission()))
				{
					return MarketType.Bazar;
				}
				else
				{
					if (permissions[i].equals(MarketType.MyKet.Permission()))
					{
						return MarketType.MyKet;
					}
					else
					{
						if (permissions[i].equals(MarketType.IranApps.Permission()))
						{
							return MarketType.IranApps;
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
		}

		return MarketType.SSE;
	}

	public static MarketType Get(int selectedIndex)
	{
		// This selects by position, through Methods.Select over the constants in declaration
		// order. That differs from the id that Find uses.
		return Methods.Select(selectedIndex, MarketType.values());
	}

	//--------------------------------------------------------------------------------------
	public String Permission()
	{
		// SSE matches none of these branches and takes the final return.
		if (this == MarketType.Bazar)
		{
			return "com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR";
		}
		else
		{
			if (this == MarketType.MyKet)
			{
				return "ir.mservices.market.BILLING";
			}
			else
			{
				if (this == MarketType.IranApps)
				{
					return "ir.tgbs.iranapps.permission.BILLING";
				}
			}
		}

		return "";
	}

	public String Site()
	{
		if (this == MarketType.Bazar)
		{
			return "cafebazaar.ir";
		}
		else if (this == MarketType.MyKet)
		{
			return "myket.ir";
		}
		else if (this == MarketType.IranApps)
		{
			return "";
		}
		else if (this == MarketType.SSE)
		{
			return "vendor.example";
		}

		return "google.com";
	}
}
