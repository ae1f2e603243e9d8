/*
 * Patrol read properties of a controller, as SASAdapter caches them.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_PR_PROPERTIES implements Serializable
{
	public short opMode; // 0 auto, 1 manual, 2 disabled

	public short getopMode() { return opMode; }
}
