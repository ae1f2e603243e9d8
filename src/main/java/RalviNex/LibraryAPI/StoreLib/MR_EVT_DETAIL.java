/*
 * Event detail that NotifyObject carries to observers: an event code and a 128-character
 * description buffer.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_EVT_DETAIL implements Serializable
{
	public int code;
	public char[] description = new char[128];

	public int getcode() { return code; }
	public char[] getdescription() { return description; }
}
