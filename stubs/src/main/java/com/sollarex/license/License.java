/*
 * Stand-in for the maker's licence library, which cannot be had here. It always refuses:
 * no licence is installed, and nothing here can make one valid.
 */
package com.sollarex.license;

import java.util.Date;

public class License
{
	private Date expiration;

	public Date getExpiration()
	{
		return expiration;
	}
}
