/*
 * Patrol read status, fetched anew from the controller on each request.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_PR_STATUS implements Serializable
{
	public int state; // 0 stopped, 1 active
	public int numIteration;
}
