/*
 * Stand-in for the maker's licence library, which cannot be had here. It always refuses:
 * the installed licence has no expiry date, which counts as expired.
 */
package com.sollarex.license;

import java.util.Date;

public class LicenseConfigurer
{
	public static License LICENSE = new License();

	/**
	 * Nothing to set up in this stand-in.
	 */
	public static void initLogging()
	{
	}

	/**
	 * Days from the date to today: above 0 once it has passed; a missing date counts as passed.
	 */
	public static long dayDiffCurr(Date date)
	{
		if (date == null)
		{
			return 1;
		}
		return (long) Math.ceil((System.currentTimeMillis() - date.getTime()) / 86400000.0);
	}
}
