package Utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

// The program's texts, read from the bundle Utils/strings.properties.
public class Resource
{
	private static ResourceBundle bundle;

	static
	{
		try
		{
			bundle = ResourceBundle.getBundle("Utils.strings");
		}
		catch (MissingResourceException e)
		{
			// Leaves bundle null, so every getString() returns its default text.
			System.out.println("Resource bundle Utils.strings not found");
		}
	}

	public static String getString(String key, String defaultText)
	{
		if (bundle != null && bundle.containsKey(key))
			return bundle.getString(key);
		return defaultText;
	}

	public static String getString(String key)
	{
		// With no entry, the key itself is shown.
		return getString(key, key);
	}

	// "(A)pply" gives {"Apply", "A"}; a text without a marked letter gives {text}.
	public static String[] getResourceMnemonic(String text)
	{
		int i = text.indexOf('(');
		// The i + 2 < length test keeps the ')' check inside the text. Example: "Save (S)" gives
		// {"Save S", "S"}.
		if (i >= 0 && i + 2 < text.length() && text.charAt(i + 2) == ')')
			return new String[] { text.substring(0, i) + text.charAt(i + 1) + text.substring(i + 3),
					String.valueOf(text.charAt(i + 1)) };
		return new String[] { text };
	}

	// the text up to the first NUL
	public static String zeroTrim(char[] text)
	{
		int n = 0;
		// With no NUL, the whole array is used.
		while (n < text.length && text[n] != 0)
			n++;
		return new String(text, 0, n);
	}
}
