package standin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Test helper: answers the modal dialogs that an action opens, as a user would, and keeps their texts. */
public final class Dialogs
{
	public interface Action
	{
		void run() throws Exception;
	}

	/** Runs the action; each dialog it opens is answered with the button whose text is the next of the given ones
	 *  (the last one repeats). Returns the texts the dialogs showed, one string per dialog. */
	public static List<String> answering(Action action, String... buttons) throws Exception
	{
		return answering(0, w -> true, action, buttons);
	}

	/** Like answering, but only message and confirmation boxes (option panes: the program's own dialogs are left
	 *  to the test), and it waits up to 5 s until at least {@code count} were answered (for boxes an event opens). */
	public static List<String> answeringBoxes(int count, Action action, String... buttons) throws Exception
	{
		// Option-pane boxes are dialogs whose content pane holds only the JOptionPane.
		return answering(count, w -> w.getContentPane().getComponentCount() == 1
				&& w.getContentPane().getComponent(0) instanceof JOptionPane, action, buttons);
	}

	private static List<String> answering(int count, Predicate<JDialog> which, Action action, String... buttons)
			throws Exception
	{
		List<String> seen = Collections.synchronizedList(new ArrayList<>());
		Set<Window> handled = ConcurrentHashMap.newKeySet();
		// Polls all windows every 50 ms on its own thread, because the action's thread blocks
		// while a modal dialog is open.
		Thread watcher = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Window w : Window.getWindows())
				{
					// handled.add answers each dialog once, though it stays showing until the
					// queued press runs.
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && which.test((JDialog) w)
							&& handled.add(w))
					{
						// Chosen before the text is added. With buttons Yes, OK the first dialog
						// gets Yes and every later one OK. At least one button is needed.
						String button = buttons[Math.min(seen.size(), buttons.length - 1)];
						seen.add(text(w));
						// show() posts COMPONENT_SHOWN, on which an option pane clears its value, under the tree
						// lock: a press queued after that lock is free keeps its answer
						synchronized (w.getTreeLock()) { }
						// Pressed on the event thread.
						SwingUtilities.invokeLater(() -> press((Container) w, button));
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		}, "dialog answerer");
		watcher.setDaemon(true);
		watcher.start();
		try
		{
			action.run();
			// Waits up to 100 × 50 ms = 5 s for count answers, which is skipped for 0. Then it
			// waits 200 ms more for dialogs opened right after the action.
			for (int i = 0; i < 100 && seen.size() < count; i++)
				Thread.sleep(50);
			Thread.sleep(200);
		}
		finally
		{
			// Stopped and joined so it answers no dialog of a later test.
			watcher.interrupt();
			watcher.join();
		}
		return new ArrayList<>(seen);
	}

	/** All the text a window shows: its title, labels, option-pane messages and text fields. */
	public static String text(Component c)
	{
		StringBuilder sb = new StringBuilder();
		if (c instanceof JDialog) sb.append(((JDialog) c).getTitle()).append('\n');
		if (c instanceof JOptionPane) sb.append(((JOptionPane) c).getMessage()).append('\n');
		if (c instanceof JLabel) sb.append(((JLabel) c).getText()).append('\n');
		if (c instanceof JTextComponent) sb.append(((JTextComponent) c).getText()).append('\n');
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				sb.append(text(child));
		return sb.toString();
	}

	private static boolean press(Container c, String button)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && button.equals(((AbstractButton) child).getText()))
			{
				((AbstractButton) child).doClick();
				return true;
			}
			// Depth-first: the first button with exactly that text wins. With none, nothing is
			// clicked and the dialog stays open.
			if (child instanceof Container && press((Container) child, button))
				return true;
		}
		return false;
	}
}
