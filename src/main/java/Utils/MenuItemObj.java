package Utils;

// One entry of a sub-menu in the menu file; "---" as the name marks a separator.
public class MenuItemObj
{
	/**
	 * These defaults describe a separator. The fields are package-private so Parser fills them
	 * directly.
	 */
	String menuItemName = "---";

	String descKey = "";

	int slCmdInt = 0;

	String paramKey = "NOVALUE";

	boolean slCmd = false;

	public String getMenuItemName()
	{
		return menuItemName;
	}

	public String getDescKey()
	{
		return descKey;
	}

	public int getSLCmdInt()
	{
		return slCmdInt;
	}

	public String getParamKey()
	{
		return paramKey;
	}

	public boolean isSLCmd()
	{
		return slCmd;
	}
}
