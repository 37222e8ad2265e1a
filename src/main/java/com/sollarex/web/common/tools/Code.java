/*
 * Turns strings into a text-safe escaped form and back. The static block runs once per class load
 * and picks either the built-in escape scheme or a codec class loaded and instantiated by
 * reflection; encode and decode then check the useLocal flags on every call. The built-in pair are
 * exact inverses: letters and digits pass through, and other characters become "~" plus two hex
 * digits or "^" plus four.
 */
package com.sollarex.web.common.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
* @ClassName: Code
* @Description: 提供标准加解密方法，如有特殊要求可引入加解密扩展包
*/
public class Code
{
	/**
	 * 加密类名
	 */
	private static String encoderClassName;

	/**
	 * 解密类名
	 */
	private static String decoderClassName;

	/**
	 * 加密方法名
	 */
	private static String encodeMethodName;

	/**
	 * 解密方法名
	 */
	private static String decodeMethodName;

	/**
	 * 加密类
	 */
	private static Object encoder;

	/**
	 * 解密类
	 */
	private static Object decoder;

	/**
	 * 加密类型
	 */
	private static Class encoderClass;

	/**
	 * 解密类型
	 */
	private static Class decoderClass;

	/**
	 * 是否系统加密 默认为使用系统加密
	 */
	private static boolean useLocalEncoder;

	/**
	 * 是否系统解密 默认为使用系统解密
	 */
	private static boolean useLocalDecoder;

	/**
	 * Runs once when the class is first used; a null or blank class name sets the matching
	 * useLocal flag, otherwise the named class is loaded and instantiated and the flag stays
	 * false.
	 */
	static
	{

		if ((encoderClassName != null)
				&& (encoderClassName.trim().length() != 0))
		{
			try
			{
				encoderClass = Class.forName(encoderClassName);
			} catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}

			initEncoder();
		} else
		{
			useLocalEncoder = true;
		}

		if ((decoderClassName != null)
				&& (decoderClassName.trim().length() != 0))
		{

			try
			{
				decoderClass = Class.forName(decoderClassName);
			} catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}

			initDecoder();
		} else
		{
			useLocalDecoder = true;
		}
	}

	/**
	 * @Title: initEncoder
	 * @Description: 反射实例化加密类
	 * @param 
	 * @return -
	 * @throws
	 */
	private static void initEncoder()
	{
		try
		{
			// Needs a public no-argument constructor; failures are only printed and leave encoder
			// null.
			encoder = encoderClass.newInstance();
		} catch (InstantiationException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @Title: initDecoder
	 * @Description: 反射实例化解密类
	 * @param 
	 * @return -
	 * @throws
	 */
	private static void initDecoder()
	{
		try
		{
			decoder = decoderClass.newInstance();
		} catch (InstantiationException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @Title: encode
	 * @Description: 调用加密方法加密
	 * @param @param paramString 需要加密的字符串
	 * @param @return
	 * @return String
	 * @throws
	 */
	public static String encode(String paramString)
	{

		if (useLocalEncoder)
		{
			return encodeLocal(paramString);
		}

		Class[] paramTypes = new Class[] { String.class };
		String result = null;

		try
		{
			// Looks up a public method named encodeMethodName that takes one String and calls it
			// on the encoder instance; any reflection failure or exception thrown by the codec is
			// printed and null is returned.
			Method method = encoderClass.getMethod(encodeMethodName,
					paramTypes);
			result = (String) method.invoke(encoder,
					new Object[] { paramString });
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @Title: decode
	 * @Description: 调用解密方法解密
	 * @param @param paramString 需要解密的字符串
	 * @param @return
	 * @return String
	 * @throws
	 */
	public static String decode(String paramString)
	{

		if (useLocalDecoder)
		{
			return decodeLocal(paramString);
		}

		Class[] paramTypes = new Class[] { String.class };
		String result = null;

		try
		{
			Method method = decoderClass.getMethod(decodeMethodName,
					paramTypes);
			result = (String) method.invoke(decoder,
					new Object[] { paramString });
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @Title: encodeLocal
	 * @Description: 系统加密方法，使用js加密机制
	 * @param @param paramString 需要加密的字符串
	 * @param @return
	 * @return String
	 * @throws
	 */
	private static String encodeLocal(String paramString)
	{
		// Null yields an empty string rather than null, so a null input and "" encode alike.
		if (paramString == null)
		{
			return "";
		}

		StringBuffer l_retString = new StringBuffer("");

		String l_temp = null;
		int l_length = paramString.length();
		for (int i = 0; i < l_length; i++)
		{
			l_temp = "";
			int l_charAt = paramString.charAt(i);
			// Characters above 0xFF take four lowercase hex digits after "^", e.g. '中' (0x4E2D)
			// becomes "^4e2d".
			if (l_charAt > 0xFF)
			{
				l_temp = Integer.toString(l_charAt, 16);
				for (int j = l_temp.length(); j < 4; j++)
				{
					l_temp = "0".concat(l_temp);
				}
				l_retString.append("^");
				l_retString.append(l_temp);
			} else if (((l_charAt >= 48) && (l_charAt <= 57))
					|| ((l_charAt >= 65) && (l_charAt <= 90))
					|| ((l_charAt >= 97) && (l_charAt <= 122)))
			{
				// Only ASCII 0-9, A-Z and a-z are copied as they are.
				l_retString.append(paramString.charAt(i));
			} else
			{
				// Everything else up to 0xFF, including "^" and "~" themselves, becomes "~" plus
				// two hex digits: a space (32) is "~20" and a tab (9) is padded to "~09", so
				// decoding never mistakes a literal marker for an escape.
				l_temp = Integer.toString(l_charAt, 16);
				for (int j = l_temp.length(); j < 2; j++)
				{
					l_temp = "0".concat(l_temp);
				}
				l_retString.append("~");
				l_retString.append(l_temp);
			}
		}

		return l_retString.toString();
	}

	/**
	 * @Title: decodeLocal
	 * @Description: 系统解密方法，使用js解密机制
	 * @param @param paramString 需要解密的字符串
	 * @param @return
	 * @return String
	 * @throws
	 */
	private static String decodeLocal(String paramString)
	{
		if (paramString == null)
		{
			return "";
		}
		
		StringBuffer l_retString = new StringBuffer("");

		int l_length = paramString.length();
		for (int i = 0; i < l_length; i++)
		{
			String charString = "";
			char ch = paramString.charAt(i);
			// Reads back the escapes produced by encodeLocal: "^" consumes the next four hex
			// digits and "~" the next two, and the loop index skips past them; "a~20b" decodes to
			// "a b".
			switch (ch)
			{
				case '^':
					// A marker near the end with fewer than four (or two) characters after it
					// makes substring throw, and non-hex digits make parseInt throw; neither is
					// caught here.
					charString = paramString.substring(i + 1, i + 5);
					l_retString.append((char) Integer.parseInt(charString, 16));
					i += 4;
					break;
				case '~':
					charString = paramString.substring(i + 1, i + 3);
					l_retString.append((char) Integer.parseInt(charString, 16));
					i += 2;
					break;
				default:
					l_retString.append(ch);
					break;
			}
		}
		
		return l_retString.toString();
	}
}
