package GUIHelper;

// Progress of a background operation running on a device.
public class ProgressInfo
{
	public String operation;

	/**
	 * Read as a percentage; the constructor does not check its range.
	 */
	public int percentComplete;

	public ProgressInfo(String operation, int percentComplete)
	{
		this.operation = operation;
		this.percentComplete = percentComplete;
	}
}
