/*
 * Builds PropertyViewPanel on the EDT from generated PropertyInfo rows, then inspects its first
 * component, the grid of cells. The tests check the column count, the order in which rows fill the
 * cells, the alternating background colours, and how a clicked link value reaches its listener.
 * Each cell is a container whose first label is the name and whose second is the value. An empty
 * cell is blank padding.
 */
package GUI;

import static org.junit.jupiter.api.Assertions.*;

import GUIHelper.PropertyInfo;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;

/** Job 14: the property panel's columns, row colours and link values. */
class PropertyViewPanelTest
{
	/**
	 * Names and values carry their index (n0/v0, n1/v1 and so on), so the order in which cells are
	 * filled can be read back directly.
	 */
	static ArrayList<PropertyInfo> rows(int n)
	{
		ArrayList<PropertyInfo> list = new ArrayList<>();
		for (int i = 0; i < n; i++)
		{
			PropertyInfo p = new PropertyInfo();
			p.name = "n" + i;
			p.value = "v" + i;
			list.add(p);
		}
		return list;
	}

	static Container grid(PropertyViewPanel panel)
	{
		return (Container) panel.getComponent(0);
	}

	/** The name label of each cell, in grid order (row by row); null for a blank cell. */
	static List<JLabel> names(PropertyViewPanel panel)
	{
		List<JLabel> names = new ArrayList<>();
		for (Component cell : grid(panel).getComponents())
			names.add(((Container) cell).getComponentCount() == 0 ? null : (JLabel) ((Container) cell).getComponent(0));
		return names;
	}

	@Test
	void pastTenRowsTheFirstHalfFillsTheLeftColumnAndRowsAlternateInPairs() throws Exception
	{
		PropertyViewPanel panel = Screen.edt(() -> new PropertyViewPanel(rows(11)));
		assertEquals(2, ((GridLayout) grid(panel).getLayout()).getColumns());
		List<String> order = new ArrayList<>();
		for (JLabel l : names(panel))
			order.add(l == null ? "" : l.getText());
		// Eleven rows give six on the left (n0 to n5) and five on the right (n6 to n10); reading
		// the grid row by row interleaves the two halves, and the last right-hand cell is blank.
		assertEquals(List.of("n0", "n6", "n1", "n7", "n2", "n8", "n3", "n9", "n4", "n10", "n5", ""), order);
		Color first = names(panel).get(0).getBackground();
		// Cells 0 and 1 form one grid row and share a colour, cells 2 and 3 differ, and cell 4
		// returns to the first colour, so colours alternate per pair of cells.
		assertEquals(first, names(panel).get(1).getBackground());
		assertNotEquals(first, names(panel).get(2).getBackground());
		assertEquals(first, names(panel).get(4).getBackground());
	}

	@Test
	void tenRowsOrFewerShowInOneColumnAlternatingRowByRow() throws Exception
	{
		PropertyViewPanel panel = Screen.edt(() -> new PropertyViewPanel(rows(10)));
		// Ten rows stay in a single column, so each cell is its own row and colours alternate from
		// one cell to the next.
		assertEquals(1, ((GridLayout) grid(panel).getLayout()).getColumns());
		assertEquals("n1", names(panel).get(1).getText());
		assertNotEquals(names(panel).get(0).getBackground(), names(panel).get(1).getBackground());
		assertEquals(names(panel).get(0).getBackground(), names(panel).get(2).getBackground());
	}

	@Test
	void clickingALinkValueCallsItsListener() throws Exception
	{
		ArrayList<PropertyInfo> list = rows(2);
		List<String> called = new ArrayList<>();
		list.get(1).isValueHyperLink = true;
		// The listener records the action command it receives, which the test expects to be the
		// value text.
		list.get(1).listener = e -> called.add(e.getActionCommand());
		PropertyViewPanel panel = Screen.edt(() -> new PropertyViewPanel(list));
		// In one column, cell 1 holds row n1, and its component 1 is the value label.
		JLabel value = (JLabel) ((Container) grid(panel).getComponent(1)).getComponent(1);
		// A link value is rendered as an HTML anchor whose href is the value itself.
		assertTrue(value.getText().contains("<a href=\"v1\">v1</a>"), value.getText());
		Screen.edt(() -> {
			// A synthetic single click, dispatched on the EDT, is enough to fire the listener.
			value.dispatchEvent(new MouseEvent(value, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			return null;
		});
		assertEquals(List.of("v1"), called);
	}
}
