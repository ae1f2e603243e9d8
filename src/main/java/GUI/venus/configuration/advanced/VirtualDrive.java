package GUI.venus.configuration.advanced;

// A virtual drive picked in a configuration screen, known by its target id.
public class VirtualDrive
{
	/**
	 * Set once; there is no setter.
	 */
	private short targetId;

	public VirtualDrive(short targetId)
	{
		this.targetId = targetId;
	}

	public short getTargetId()
	{
		return targetId;
	}
}
