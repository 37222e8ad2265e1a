/*
 * Stand-in for the maker's licence library, which cannot be had here. It always refuses:
 * no signature is ever accepted, whatever the key, setting or date.
 */
package com.sollarex.license;

public class LicenseCreator
{
	public static boolean verifySignature(License license)
	{
		return false;
	}
}
