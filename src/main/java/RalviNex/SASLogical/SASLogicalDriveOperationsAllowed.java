package RalviNex.SASLogical;

// The allowed-operations bit mask of one virtual drive (bit n set: operation n allowed, e.g. 6 consistency check).
public class SASLogicalDriveOperationsAllowed
{
	private final int mask;

	public SASLogicalDriveOperationsAllowed(int mask)
	{
		this.mask = mask;
	}

	public boolean isOperationAllowed(int operation)
	{
		// Operation is meant to be 0..31. Java uses only the low five bits of a shift count, so 32
		// tests bit 0 again. Example: a mask of 0x40 allows only operation 6.
		return ((mask >> operation) & 1) != 0;
	}
}
