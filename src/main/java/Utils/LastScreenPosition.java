package Utils;

// Which tree of the main window had the selection and the texts of the selected node's path
// (controller first), so the node can be found again after the trees were rebuilt.
public class LastScreenPosition
{
	private boolean physicalTree;
	private String[] path;

	public LastScreenPosition(boolean physicalTree, String[] path)
	{
		this.physicalTree = physicalTree;
		// Stored as passed; later changes to the array change this position.
		this.path = path;
	}

	public boolean isPhysicalTree()
	{
		return physicalTree;
	}

	public String[] getPath()
	{
		return path;
	}
}
