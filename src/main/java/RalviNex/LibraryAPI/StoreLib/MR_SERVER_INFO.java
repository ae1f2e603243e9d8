/*
 * Server information, with an operating system name that starts empty rather than null.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Returned by SASServer.getInformation().
public class MR_SERVER_INFO implements Serializable
{
	public byte SystemType;
	/**
	 * Empty by default, so callers can print it without a null check.
	 */
	public String OperatingSystemName = "";

	public byte getSystemType() { return SystemType; }
	public String OperatingSystemName() { return OperatingSystemName; }
}
