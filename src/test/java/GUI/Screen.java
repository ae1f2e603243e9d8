package GUI;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import standin.Dialogs;
import standin.Fixture;

/** Test support: the program's main window on a stand-in, driven as a user would. */
final class Screen implements AutoCloseable
{
	final Fixture f;
	final MainFrame frame;

	Screen(Fixture f) throws Exception
	{
		this.f = f;
		// Swing components are built on the EDT.
		frame = edt(() -> new MainFrame(f.serverHelper));
		// mainScreen is static. close() clears it so that no frame outlives its test.
		VivaldiStartupDialog.mainScreen = frame;
	}

	@Override
	public void close() throws Exception
	{
		edt(() -> { frame.dispose(); return null; });
		VivaldiStartupDialog.mainScreen = null;
		f.close();
	}

	/**
	 * Runs c on the EDT and waits. Exceptions from c are rethrown here. An Error such as
	 * AssertionError escapes invokeAndWait wrapped in InvocationTargetException. This method must
	 * not be called from the EDT itself, since invokeAndWait refuses that.
	 */
	static <T> T edt(Callable<T> c) throws Exception
	{
		AtomicReference<T> r = new AtomicReference<>();
		AtomicReference<Exception> e = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try { r.set(c.call()); } catch (Exception x) { e.set(x); }
		});
		if (e.get() != null)
			throw e.get();
		return r.get();
	}

	static void await(BooleanSupplier done) throws Exception
	{
		// Polls up to 100 times, 50 ms apart (about 5 s), checking on the EDT. It fails if the
		// condition never holds.
		for (int i = 0; i < 100 && !edt(done::getAsBoolean); i++)
			Thread.sleep(50);
		assertTrue(edt(done::getAsBoolean));
	}

	/** The tree as text, one node a line, indented by depth below the controller. */
	static String tree(JTree t)
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : java.util.Collections.list(((DefaultMutableTreeNode) t.getModel().getRoot()).preorderEnumeration()))
		{
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) o;
			// The invisible root is skipped. The controller (level 1) has no indent, and each
			// level below adds two spaces.
			if (n.getLevel() > 0)
				sb.append("  ".repeat(n.getLevel() - 1)).append(n).append('\n');
		}
		return sb.toString();
	}

	/** Selects the first physical tree node whose text starts with that text. */
	void select(String text) throws Exception
	{
		edt(() -> {
			JTree t = frame.getPhysicalTree();
			for (Object o : java.util.Collections.list(((DefaultMutableTreeNode) t.getModel().getRoot()).preorderEnumeration()))
				if (((DefaultMutableTreeNode) o).getLevel() > 0 && o.toString().startsWith(text))
				{
					t.setSelectionPath(new TreePath(((DefaultMutableTreeNode) o).getPath()));
					return null;
				}
			throw new AssertionError("no node " + text);
		});
	}

	/** The Operations menu: item names, disabled ones in brackets. */
	List<String> menu() throws Exception
	{
		return edt(() -> {
			List<String> items = new ArrayList<>();
			// The Operations menu is taken as menu 0. Separators are not JMenuItems and are left
			// out.
			for (Component c : frame.getJMenuBar().getMenu(0).getMenuComponents())
				if (c instanceof JMenuItem)
					items.add(c.isEnabled() ? ((JMenuItem) c).getText() : "[" + ((JMenuItem) c).getText() + "]");
			return items;
		});
	}

	JMenuItem item(String name) throws Exception
	{
		return edt(() -> {
			for (Component c : frame.getJMenuBar().getMenu(0).getMenuComponents())
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(name))
					return (JMenuItem) c;
			throw new AssertionError("no menu item " + name + " in " + menu());
		});
	}

	/** Picks the menu item, answering the message boxes it opens; returns their texts. */
	List<String> pick(String name, String... buttons) throws Exception
	{
		JMenuItem item = item(name);
		return Dialogs.answeringBoxes(0, () -> edt(() -> { item.doClick(); return null; }), buttons);
	}

	/** What the properties area shows. */
	String properties() throws Exception
	{
		return edt(() -> Dialogs.text(find(frame, PropertyViewPanel.class, null)));
	}

	/** Picks the menu item that opens one of the program's own modal dialogs and returns that dialog, open. */
	<T extends Window> T open(String name, Class<T> type) throws Exception
	{
		JMenuItem item = item(name);
		// A modal dialog blocks its caller until it closes. invokeAndWait would therefore hang, so
		// the click is posted and the window polled for.
		SwingUtilities.invokeLater(item::doClick);
		AtomicReference<T> w = new AtomicReference<>();
		await(() -> {
			for (Window x : Window.getWindows())
				if (type.isInstance(x) && x.isShowing())
					w.set(type.cast(x));
			return w.get() != null;
		});
		return w.get();
	}

	/** The first component of that type (and button/label text, if given) in the container. */
	static <T extends Component> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents())
		{
			// With text given, only a button with exactly that text matches. The search is
			// depth-first, so an earlier child's subtree wins.
			if (type.isInstance(child) && (text == null || child instanceof AbstractButton
					&& text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container)
			{
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Clicks a button of an open dialog; the message boxes it opens are answered. */
	static List<String> click(Container dialog, String button, String... answers) throws Exception
	{
		// If the button is not found, find returns null. The resulting NullPointerException is
		// rethrown by edt.
		return Dialogs.answeringBoxes(0, () -> edt(() -> { find(dialog, AbstractButton.class, button).doClick(); return null; }),
				answers.length == 0 ? new String[] { "OK" } : answers);
	}
}
