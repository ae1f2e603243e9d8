/*
 * Builds the main window from a server helper: a physical and a logical tree of helper objects in
 * two tabs, a property area and an Operations menu. Selecting a node in the visible tree, or
 * switching tabs, runs showSelection. That shows the node's properties, rebuilds the menu from its
 * operation list and moves this frame's observer registration to the node's helper. The refresh
 * methods give a tree a new model, which drops its selection; getLastScreenPosition and
 * selectPreviousNode carry a selection across a rebuild by the nodes' texts. Running an operation,
 * or a notification from the shown helper, shows the selection again.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.BBUHelper;
import GUIHelper.EnclosureHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.PortHelper;
import GUIHelper.ServerObjectHelper;

import RalviNex.Operations.OperationDetails;

import Utils.LastScreenPosition;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

// The main window: the physical and the logical device tree, the selected node's properties and
// its Operations menu.
public class MainFrame extends JFrame implements Observer
{
	/**
	 * Toolkit.getScreenSize throws HeadlessException when there is no display, so a fixed 1024x768
	 * is used in that case.
	 */
	public static final Dimension SCREEN_SIZE = GraphicsEnvironment.isHeadless() ? new Dimension(1024, 768)
			: Toolkit.getDefaultToolkit().getScreenSize();

	private ServerObjectHelper server;

	private JTree physicalTree = new JTree(new DefaultMutableTreeNode());

	private JTree logicalTree = new JTree(new DefaultMutableTreeNode());

	private JTabbedPane tabs = new JTabbedPane();

	private JScrollPane propertyArea = new JScrollPane();

	private JMenu operationsMenu = new JMenu(Resource.getString("MENU_OPERATIONS", "Operations"));

	// the helper whose properties are shown (observed while shown)
	private Object shownObject = null;

	public MainFrame(ServerObjectHelper server)
	{
		this.server = server;
		setTitle(Resource.getString("MAIN_FRAME_TITLE", "RAID Controller Manager"));
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		for (JTree tree : new JTree[] { physicalTree, logicalTree })
		{
			tree.setRootVisible(false);
			tree.setShowsRootHandles(true);
			tree.addTreeSelectionListener(e ->
			{
				// Rebuilding the hidden tree also fires its selection listener; this check keeps
				// it from replacing what the visible tree shows.
				if (e.getSource() == currentTree())
					showSelection();
			});
		}
		tabs.addTab(Resource.getString("TAB_PHYSICAL", "Physical"), new JScrollPane(physicalTree));
		tabs.addTab(Resource.getString("TAB_LOGICAL", "Logical"), new JScrollPane(logicalTree));
		// A tab switch shows the other tree's own selection, or nothing when that tree has none.
		tabs.addChangeListener(e -> showSelection());

		JMenuBar bar = new JMenuBar();
		operationsMenu.setMnemonic('O');
		// It is enabled again by buildOperationsMenu once a selected node has operations.
		operationsMenu.setEnabled(false);
		bar.add(operationsMenu);
		setJMenuBar(bar);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, propertyArea);
		split.setDividerLocation(280);
		getContentPane().add(split, BorderLayout.CENTER);

		refreshPhysicalPanel();
		refreshVirtualPanel();
		// The root is hidden, so row 0 is the first controller; selecting it fires the selection
		// listener, which shows that controller's properties at start.
		if (physicalTree.getRowCount() > 0)
			physicalTree.setSelectionRow(0);

		// The window is capped at 1100x750 but is never larger than the screen; for example, a
		// 1024x768 screen gives 1024x750.
		setSize(Math.min(1100, SCREEN_SIZE.width), Math.min(750, SCREEN_SIZE.height));
		setLocationRelativeTo(null);
	}

	public void busy()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void ready()
	{
		setCursor(Cursor.getDefaultCursor());
	}

	public JTree getPhysicalTree()
	{
		return physicalTree;
	}

	public JTree getLogicalTree()
	{
		return logicalTree;
	}

	// controller -> BBU, ports -> enclosures (-> their drives), drives, CD-ROMs, tapes; ghost CD-ROMs and tapes
	public void refreshPhysicalPanel()
	{
		// The server is the root's user object, but the root is not shown (setRootVisible false).
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(server);
		for (AdapterHelper adapter : server.getAdapterHelpers())
		{
			DefaultMutableTreeNode ctrl = new DefaultMutableTreeNode(adapter);
			if (adapter.getBBU() != null)
				ctrl.add(new DefaultMutableTreeNode(adapter.getBBU()));
			if (adapter.getPorts() != null)
			{
				for (PortHelper port : adapter.getPorts())
				{
					int portNo = port.getPortNumber();
					DefaultMutableTreeNode portNode = new DefaultMutableTreeNode(port);
					// Within each port, the enclosure nodes come first, followed by the drives,
					// CD-ROMs and tapes the adapter reports for that port number.
					EnclosureHelper[] enclosures = adapter.getEnclosures(portNo);
					if (enclosures != null)
					{
						for (EnclosureHelper enclosure : enclosures)
						{
							DefaultMutableTreeNode encNode = new DefaultMutableTreeNode(enclosure);
							addAll(encNode, enclosure.getPhysicalDrives());
							portNode.add(encNode);
						}
					}
					addAll(portNode, adapter.getPhysicalDrives(portNo));
					addAll(portNode, adapter.getCDROMs(portNo));
					addAll(portNode, adapter.getTapes(portNo));
					ctrl.add(portNode);
				}
			}
			// These nodes go straight under the controller node, after all of its ports.
			if (adapter.getCDROMs() != null)
				addAll(ctrl, adapter.getGhostCDROMs());
			if (adapter.getTapes() != null)
				addAll(ctrl, adapter.getGhostTapes());
			root.add(ctrl);
		}
		// A new model replaces the old one, so the tree's previous selection is gone after this
		// call.
		setTreeRoot(physicalTree, root);
	}

	// controller -> drive groups -> virtual drives
	public void refreshVirtualPanel()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(server);
		for (AdapterHelper adapter : server.getAdapterHelpers())
		{
			DefaultMutableTreeNode ctrl = new DefaultMutableTreeNode(adapter);
			if (adapter.getArrays() != null)
			{
				for (ArrayHelper array : adapter.getArrays())
				{
					DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(array);
					addAll(arrayNode, array.getLogicalDriveHelpers());
					ctrl.add(arrayNode);
				}
			}
			root.add(ctrl);
		}
		setTreeRoot(logicalTree, root);
	}

	private static void addAll(DefaultMutableTreeNode parent, Object[] children)
	{
		// A null array adds nothing, and null entries are skipped, so a helper may report either.
		if (children == null)
			return;
		for (Object child : children)
		{
			if (child != null)
				parent.add(new DefaultMutableTreeNode(child));
		}
	}

	private static void setTreeRoot(JTree tree, DefaultMutableTreeNode root)
	{
		tree.setModel(new DefaultTreeModel(root));
		// getRowCount is read on each pass, and expanding row i inserts its children right after
		// it. The loop therefore reaches and expands every level: controller row 0 opens to show
		// its ports, and those rows are expanded in turn.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	private JTree currentTree()
	{
		// Index 1 is the Logical tab; any other index, including -1 when no tab is selected, gives
		// the physical tree.
		return tabs.getSelectedIndex() == 1 ? logicalTree : physicalTree;
	}

	public LastScreenPosition getLastScreenPosition()
	{
		JTree tree = currentTree();
		TreePath path = tree.getSelectionPath();
		// The hidden root is left out. A selected port under a controller gives n = 2, with texts
		// {controller text, port text}; no selection gives an empty array.
		int n = path == null ? 0 : path.getPathCount() - 1;
		String[] texts = new String[n];
		for (int i = 0; i < n; i++)
			texts[i] = path.getPathComponent(i + 1).toString();
		return new LastScreenPosition(tree == physicalTree, texts);
	}

	// Selects the node with the remembered path texts, or the deepest part of the path still there.
	public void selectPreviousNode(LastScreenPosition position)
	{
		if (position == null)
			return;
		JTree tree = position.isPhysicalTree() ? physicalTree : logicalTree;
		// This tab change already fires showSelection for the tree's current selection, before the
		// remembered node is selected below.
		tabs.setSelectedIndex(position.isPhysicalTree() ? 0 : 1);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (String text : position.getPath())
		{
			DefaultMutableTreeNode next = null;
			for (Enumeration<?> e = node.children(); e.hasMoreElements() && next == null;)
			{
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
				// Nodes are matched by their toString text and the first equal child wins, so of
				// two siblings with the same text only the first can be found again.
				if (text.equals(child.toString()))
					next = child;
			}
			if (next == null)
				break;
			node = next;
		}
		// Only the root has no parent, so when not even the first text matched, the selection is
		// left as it is.
		if (node.getParent() == null)
			return;
		TreePath path = new TreePath(node.getPath());
		// This fires the selection listener, which shows the node's properties and operations.
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}

	// Shows the properties and the operations of the visible tree's selected node.
	private void showSelection()
	{
		TreePath path = currentTree().getSelectionPath();
		Object obj = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();

		// The observer moves only when the shown object changes, so a helper is never observed
		// twice, and update reacts to the shown helper alone.
		if (shownObject != obj)
		{
			if (shownObject instanceof Observable)
				((Observable) shownObject).deleteObserver(this);
			if (obj instanceof Observable)
				((Observable) obj).addObserver(this);
			shownObject = obj;
		}

		JComponent view;
		ArrayList list = null;
		// Only controllers and BBUs get a property table. Any other node, or a null list, falls
		// back to a label with the node's text, which is empty when nothing is selected.
		if (obj instanceof AdapterHelper || obj instanceof BBUHelper)
			list = ((GUIHelperInterface) obj).getPropertyList();
		if (list != null)
			view = new PropertyViewPanel(list);
		else
		{
			view = new JLabel(obj == null ? "" : obj.toString());
			view.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
		}
		// kept at its own height at the top of the area
		JPanel holder = new JPanel(new BorderLayout());
		holder.add(view, BorderLayout.NORTH);
		propertyArea.setViewportView(holder);

		// Nodes that are not GUIHelperInterface, such as drives, get an empty, disabled menu.
		buildOperationsMenu(obj instanceof GUIHelperInterface ? (GUIHelperInterface) obj : null);
	}

	private void buildOperationsMenu(final GUIHelperInterface helper)
	{
		// The old items hold listeners bound to the previous helper, so the menu is emptied before
		// it is refilled.
		operationsMenu.removeAll();
		ArrayList<OperationDetails> operations = helper == null ? null : helper.getOperationList();
		if (operations != null)
		{
			for (final OperationDetails od : operations)
			{
				// An entry named "---" becomes a separator rather than an item.
				if ("---".equals(od.getName()))
				{
					operationsMenu.addSeparator();
					continue;
				}
				JMenuItem item = new JMenuItem(od.getName());
				// A mnemonic of 0 leaves the item without one.
				if (od.getMnemonics() != 0)
					item.setMnemonic(od.getMnemonics());
				item.setEnabled(!od.isDisabled());
				item.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// helper and od are captured when the item is built, so the item always
						// acts on the helper it was built for.
						runOperation(helper, od);
					}
				});
				operationsMenu.add(item);
			}
		}
		// The menu is disabled when nothing was added, for example for a null operation list.
		operationsMenu.setEnabled(operationsMenu.getMenuComponentCount() > 0);
	}

	private void runOperation(GUIHelperInterface helper, OperationDetails od)
	{
		// Opcode 5 on a BBU is not issued; it opens a BBUPropDialog on the BBU's properties
		// instead.
		if (helper instanceof BBUHelper && od.getOpcode() == 5)
		{
			BBUHelper bbu = (BBUHelper) helper;
			new BBUPropDialog(bbu, bbu.getBBUInfo().getProperties());
		}
		else if (helper.isOperationAllowed(od.getOpcode()))
		{
			// The operation is issued only when the helper allows its opcode; otherwise only the
			// refresh below happens.
			helper.issueOperation(od);
		}
		// Properties and menu are redrawn, since the operation may have changed the helper's state
		// or its allowed operations.
		showSelection();
	}

	// The shown helper changed (an event or an operation): show its properties and operations again.
	public void update(Observable o, Object arg)
	{
		// Only a notification from the helper shown right now redraws the view.
		if (o == shownObject)
			showSelection();
	}
}
