/*
 * Looks up a key in the messages bundle for a locale and fills the {0}-style placeholders from the
 * arguments with MessageFormat, giving null when the key is absent.
 */
package com.sollarex.frame.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* @ClassName: LanguageManager
* @Description: 从资源文件messages读取国际化信息，{0}…由参数填充
*/
public class LanguageManager
{
	private static final String BUNDLE_NAME = "messages";

	public static String getMessage(String key, Object[] args)
	{
		return getMessage(key, args, Locale.getDefault());
	}

	/**
	 * 取得指定语言的信息，没有该语言时使用缺省资源文件，没有该key时返回null
	 */
	public static String getMessage(String key, Object[] args, Locale locale)
	{
		ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
		// containsKey also searches parent bundles, so a key found only in the default file is
		// still used.
		if (!bundle.containsKey(key))
		{
			return null;
		}
		return MessageFormat.format(bundle.getString(key), args);
	}
}
