package Services;

// Little-endian conversions between controller byte buffers and Java values.
public class NetworkToJavaConverter
{
	// 4 bytes at index 0
	public static int byteArrayToInt(byte[] b)
	{
		// Each byte is masked so its sign does not spread. Example: {0x01, 0x02, 0, 0} gives 513.
		return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
	}

	// 4 bytes at index 0
	public static void intToByteArray(int value, byte[] b)
	{
		b[0] = (byte) value;
		b[1] = (byte) (value >> 8);
		b[2] = (byte) (value >> 16);
		b[3] = (byte) (value >> 24);
	}

	// 4 bytes at offset, as an unsigned value
	public static long byteArrayToUnsignedInt(byte[] b, int offset)
	{
		// The top byte is widened to long before the shift, so bit 31 does not make the result
		// negative. Example: {0, 0, 0, 0x80} gives 2147483648.
		return ((b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8 | (b[offset + 2] & 0xFF) << 16
				| (long) (b[offset + 3] & 0xFF) << 24);
	}

	// the low 16 bits of value, 2 bytes at offset
	public static void unsignedShortTobyteArray(int value, byte[] b, int offset)
	{
		b[offset] = (byte) value;
		b[offset + 1] = (byte) (value >> 8);
	}

	public static long unsignedIntToLong(int value)
	{
		// Example: -1 gives 4294967295.
		return value & 0xFFFFFFFFL;
	}

	// a 16-bit field read as unsigned (0xFFFF gives 65535)
	public static long unsignedIntToLong(short value)
	{
		return value & 0xFFFFL;
	}

	public static short getUnsignedVal(byte value)
	{
		// Example: (byte) -1 gives 255.
		return (short) (value & 0xFF);
	}
}
