/*
 * Lazily builds one shared map from sub-menu name to its ordered item list: getInstance creates
 * the single Parser under a lock on first call, the constructor reads the file line by line into
 * the map, and getSubMenuList then only looks names up.
 */
package Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

// Reads the menu file Utils/menu.txt once. "[Name]" starts a sub-menu; each item line is
// menuKey|descKey|command|paramKey|isSLCmd, and "---" is a separator. '#' starts a comment.
public class Parser
{
	private static Parser instance;

	private final HashMap<String, ArrayList<MenuItemObj>> subMenus = new HashMap<String, ArrayList<MenuItemObj>>();

	public static synchronized Parser getInstance()
	{
		if (instance == null)
			instance = new Parser();
		return instance;
	}

	private Parser()
	{
		InputStream in = Parser.class.getResourceAsStream("/Utils/menu.txt");
		if (in == null)
		{
			System.out.println("Menu file Utils/menu.txt not found");
			// A missing file leaves the map empty, so every lookup returns null.
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			ArrayList<MenuItemObj> current = null;
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				if (line.startsWith("[") && line.endsWith("]"))
				{
					current = new ArrayList<MenuItemObj>();
					// A repeated section name replaces the earlier list in the map.
					subMenus.put(line.substring(1, line.length() - 1).trim(), current);
					continue;
				}
				MenuItemObj item = new MenuItemObj();
				// A separator line keeps MenuItemObj's defaults, including the name "---".
				if (!line.equals("---"))
				{
					// Fields are positional; Integer.decode accepts hex as well as decimal, so
					// "0x10" gives 16.
					String[] f = line.split("\\|");
					item.menuItemName = f[0].trim();
					item.descKey = f[1].trim();
					item.slCmdInt = Integer.decode(f[2].trim());
					item.paramKey = f[3].trim();
					// parseBoolean gives true only for "true", ignoring case; any other text gives
					// false.
					item.slCmd = Boolean.parseBoolean(f[4].trim());
				}
				current.add(item);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	// null when the menu file has no such sub-menu
	public ArrayList<MenuItemObj> getSubMenuList(String name)
	{
		return subMenus.get(name);
	}
}
