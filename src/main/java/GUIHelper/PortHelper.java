package GUIHelper;

// A port of a controller (a node of the physical tree).
public class PortHelper
{
	private AdapterHelper adapterHelper;

	private int portNo;

	/**
	 * portNo is shown as given, so port 3 reads "Port 3" in the tree.
	 */
	public PortHelper(AdapterHelper adapterHelper, int portNo)
	{
		this.adapterHelper = adapterHelper;
		this.portNo = portNo;
	}

	public AdapterHelper getAdapterHelper()
	{
		return adapterHelper;
	}

	public int getPortNumber()
	{
		return portNo;
	}

	public String getText()
	{
		return "Port " + portNo;
	}

	public String toString()
	{
		return getText();
	}
}
