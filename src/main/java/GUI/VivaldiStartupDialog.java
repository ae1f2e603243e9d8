/*
 * Checks for a host and a port argument and stores the platform and the oem.type property in
 * static fields. It then opens a SASServer connection and, on the Swing event thread, creates and
 * shows the main window. A missing argument, a connection error or a non-numeric port exits with
 * status 1.
 */
package GUI;

import GUIHelper.ServerObjectHelper;

import RalviNex.SASServer;

import java.io.IOException;

import javax.swing.SwingUtilities;

// The start: connects to the server given on the command line (host port) and opens the main window.
public class VivaldiStartupDialog
{
	/**
	 * This is the owner window of the program's dialogs; it stays null until the event thread has
	 * built it.
	 */
	public static MainFrame mainScreen = null;

	public static int OEM_TYPE = 0;

	public static boolean isWindows = false;

	public static void main(String[] args)
	{
		if (args.length < 2)
		{
			System.err.println("Usage: VivaldiStartupDialog <host> <port>");
			System.exit(1);
		}
		isWindows = System.getProperty("os.name", "").toLowerCase().startsWith("windows");
		// Integer.getInteger reads the system property oem.type (e.g. -Doem.type=2) and gives 0
		// when it is unset or not a number.
		OEM_TYPE = Integer.getInteger("oem.type", 0);

		final SASServer server;
		try
		{
			server = new SASServer(args[0], Integer.parseInt(args[1]));
		}
		catch (IOException | NumberFormatException e)
		{
			System.err.println("Cannot connect to the server " + args[0] + ":" + args[1] + ": " + e);
			System.exit(1);
			// This is never reached after System.exit, but it lets server count as definitely
			// assigned after the try.
			return;
		}

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// The window is built on the event dispatch thread, as Swing components require.
				mainScreen = new MainFrame(new ServerObjectHelper(server));
				mainScreen.setVisible(true);
			}
		});
	}
}
