/*
 * Pairs a drive group's helper with a count of free blocks, and shows that count converted to a
 * readable size in its tree text.
 */
package GUIHelper;

import Services.KernelConstants;

// A piece of free space of a drive group.
public class CapacityHelper
{
	private ArrayHelper arrayHelper;

	/**
	 * ArrayHelper.getCapacityHelpers creates this object only when the count is positive.
	 */
	private long freeBlocks;

	public CapacityHelper(ArrayHelper arrayHelper, long freeBlocks)
	{
		this.arrayHelper = arrayHelper;
		this.freeBlocks = freeBlocks;
	}

	public ArrayHelper getArrayHelper()
	{
		return arrayHelper;
	}

	// 512-byte blocks
	public long getFreeSize()
	{
		return freeBlocks;
	}

	public String getText()
	{
		return "Free Capacity: " + KernelConstants.getConvertedSize(freeBlocks);
	}

	public String toString()
	{
		return getText();
	}
}
