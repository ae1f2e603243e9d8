package KernelServices;

import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;

// The argument a device object passes to its observers when the server reports an event. The
// device is the notifying Observable itself, so it is not kept here.
public class NotifyObject
{
	private final int notifyCode;

	private final MR_EVT_DETAIL detail;

	/**
	 * Both fields are final with no setters; the detail object is kept as passed, not copied.
	 */
	public NotifyObject(int notifyCode, MR_EVT_DETAIL detail, Object device)
	{
		this.notifyCode = notifyCode;
		this.detail = detail;
	}

	public int getNotifyCode()
	{
		return notifyCode;
	}

	public MR_EVT_DETAIL getNotifyObject()
	{
		return detail;
	}
}
