package Services;

// Size helpers. Device sizes are counted in 512-byte blocks. Unit codes: 0 bytes, 1 KB, 2 MB,
// 3 GB, 4 TB, 999 blocks.
public class KernelConstants
{
	public static final int BLOCK_SIZE = 512;

	private static final String[] UNITS = { "KB", "MB", "GB", "TB", "PB" };

	private static double unitBytes(int unit)
	{
		// Unit 999 is one 512-byte block; any other code n is 1024^n bytes.
		return unit == 999 ? BLOCK_SIZE : Math.pow(1024, unit);
	}

	// e.g. 286749488 blocks -> "136.732 GB", 2147483648 blocks -> "1.0 TB"
	public static String getConvertedSize(long blocks)
	{
		// Halving 512-byte blocks gives KB. The loop then divides by 1024 up to PB, and the result
		// is truncated (not rounded) to three decimals.
		double size = blocks / 2.0;
		int unit = 0;
		while (size >= 1024 && unit < UNITS.length - 1)
		{
			size /= 1024;
			unit++;
		}
		return (Math.floor(size * 1000) / 1000) + " " + UNITS[unit];
	}

	public static long getSizeInBlocks(long size, int unit)
	{
		// Truncated toward zero. Example: 10 GB (unit 3) gives 10 * 1073741824 / 512 = 20971520
		// blocks; 100 bytes (unit 0) gives 0.
		return (long) (size * unitBytes(unit) / BLOCK_SIZE);
	}

	public static double getSizeInSpecifiedUnit(double size, int fromUnit, int toUnit)
	{
		return size * unitBytes(fromUnit) / unitBytes(toUnit);
	}

	public static int getBitValue(int value, int bit)
	{
		return (value >> bit) & 1;
	}
}
