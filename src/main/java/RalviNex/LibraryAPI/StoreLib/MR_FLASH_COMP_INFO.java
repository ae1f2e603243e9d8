/*
 * One firmware image component. MR_CTRL_INFO holds eight of these, of which only the first
 * imageComponentCount carry data.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_FLASH_COMP_INFO implements Serializable
{
	public char[] name = new char[8]; // APP, BIOS, NVDATA, ...
	public char[] version = new char[32];
	public char[] buildDate = new char[16];
	public char[] buildTime = new char[16];

	public char[] getname() { return name; }
	public char[] getversion() { return version; }
	public char[] getbuildDate() { return buildDate; }
	public char[] getbuildTime() { return buildTime; }
}
