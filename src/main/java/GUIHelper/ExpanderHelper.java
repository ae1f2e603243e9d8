/*
 * Keeps a reference to its controller's helper; its text, and so its tree label, is always
 * "Expander".
 */
package GUIHelper;

// An expander of a controller's topology.
public class ExpanderHelper
{
	private AdapterHelper adapterHelper;

	public ExpanderHelper(AdapterHelper adapterHelper)
	{
		this.adapterHelper = adapterHelper;
	}

	public AdapterHelper getAdapterHelper()
	{
		return adapterHelper;
	}

	public String getText()
	{
		return "Expander";
	}

	public String toString()
	{
		return getText();
	}
}
