package GUI;

import GUIHelper.PropertyInfo;

import Utils.ColorHash;
import Utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class PropertyViewPanel extends JPanel {

    private JPanel inner = new JPanel();
    private PropertyInfo info = null;
    private HashMap<JLabel, PropertyInfo> m_labelPropInfoMap = null;

    public PropertyViewPanel(ArrayList list, int size) {
        m_labelPropInfoMap = new HashMap<JLabel, PropertyInfo>();
        if (list != null && list.size() >= 0) {
            int propLen = list.size();
            // An odd size is rounded up to even, so the grid always gets a full last row. Cells
            // with indexes at or beyond the list length stay as blank, coloured padding.
            size = size % 2 == 1 ? size + 1 : size;
            List<PropertyInfo> desiredMap = list;
            // The two-column layout and the reordering depend on the size argument, not on the
            // list length. A caller passing a larger size can force two columns for a short list.
            if (size > 10) {
                inner.setLayout(new GridLayout(0, 2, 1, 0));
                desiredMap = shufflePropertyList(list);
            } else {
                inner.setLayout(new GridLayout(0, 1, 1, 0));
            }
            Font f = null;
            if (!VivaldiStartupDialog.isWindows) {
                // English locales get a fixed font. Other languages take the font chosen by
                // GUIUtils, using this panel's font name. On Windows the panel's own font is kept
                // unchanged.
                if (Locale.getDefault().getLanguage() == Locale.ENGLISH.getLanguage()) {
                    f = new Font("Arial", Font.BOLD, 12);
                } else {
                    f = GUIUtils.getDefaultFont(15, getFont().getFontName(getLocale()), 12, this);
                }
                // On screens 800 pixels wide or narrower, the font size drops by two steps in both
                // branches.
                if (MainFrame.SCREEN_SIZE.width <= 800) {
                    if (Locale.getDefault().getLanguage() == Locale.ENGLISH.getLanguage()) {
                        f = new Font("Arial", Font.BOLD, 10);
                    } else {
                        f = GUIUtils.getDefaultFont(13, getFont().getFontName(), 10, this);
                    }
                }
            } else {
                f = getFont();
            }

            // Each iteration adds one cell, so size cells fill the grid row by row.
            for (int i = 0; i < size; i++) {
                JLabel p = new JLabel();
                JLabel val = new JLabel();
                JLabel tools = new JLabel();
                JPanel p1 = new JPanel(new BorderLayout());
                JPanel p2 = new JPanel(new GridLayout(0, 2));
                if (i < propLen) {
                    info = (PropertyInfo) desiredMap.get(i);
                    p.setText(info.name);
                    p2.add(p);
                    if (info.hasTooltip) {
                        JPanel tpanel = new JPanel(new GridBagLayout());
                        GridBagConstraints c = new GridBagConstraints();
                        c.gridx = 0;
                        c.gridy = 0;
                        val.setText(info.value);
                        tpanel.add(val, c);
                        c.gridx = 1;
                        // The tooltip value is shown as link-styled HTML, but clicking it does
                        // nothing. Only the hand cursor on hover marks it as a link.
                        tools.setText("<html><body><a href=\"" + info.tooltipValue + "\">" + info.tooltipValue + "</a></body></html>");
                        tools.setToolTipText(info.tooltip);
                        tools.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mouseClicked(MouseEvent me) {
                            }

                            @Override
                            public void mouseEntered(MouseEvent me) {
                                me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                            }
                        });
                        tpanel.add(tools, c);
                        p1.add(tpanel, "West");
                        p2.add(p1);
                    } else if (info.isValueHyperLink) {
                        val.setText("<html><body><a href=\"" + info.value + "\">" + info.value + "</a></body></html>");
                        // The key is the label itself, so two hyperlink properties with the same
                        // value each invoke their own listener.
                        m_labelPropInfoMap.put(val, info);
                        val.addMouseListener(new MouseAdapter() {

                            @Override
                            public void mouseClicked(MouseEvent me) {
                                // The listener is looked up by the clicked label.
                                PropertyInfo o = m_labelPropInfoMap.get((JLabel) me.getSource());
                                o.invokeListener();
                            }

                            @Override
                            public void mouseEntered(MouseEvent me) {
                                me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                            }
                        });
                        p2.add(val);
                    } else {
                        val.setText(info.value);
                        p2.add(val);
                    }
                    // A per-property font overrides the panel-wide font for all three labels of
                    // that cell.
                    if (info.showFont == null) {
                        p.setFont(f);
                        val.setFont(f);
                        tools.setFont(f);
                    } else {
                        p.setFont(info.showFont);
                        val.setFont(info.showFont);
                        tools.setFont(info.showFont);
                    }
                }
                p.setOpaque(true);
                val.setOpaque(true);
                tools.setOpaque(true);
                p1.setOpaque(true);
                // In two columns, i % 4 <= 1 gives both cells of a row the same colour, and the
                // colour alternates by row. In one column, it alternates by cell.
                if (size > 10) {
                    if (i % 4 <= 1) {
                        p.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        val.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        tools.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        p1.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    } else {
                        p.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        val.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        tools.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        p1.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                    }
                } else {
                    if (i % 2 == 0) {
                        p.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        val.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        tools.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        p1.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    } else {
                        p.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        val.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        tools.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        p1.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                    }
                }
                p.setBorder(new EmptyBorder(8, 10, 8, 10));
                val.setBorder(new EmptyBorder(8, 10, 8, 10));
                tools.setBorder(new EmptyBorder(8, 10, 8, 10));
                inner.add(p2);
            }

            // The black background shows through the one-pixel horizontal gaps of the grid as
            // separator lines.
            inner.setBackground(Color.BLACK);
            setLayout(new BorderLayout());
            setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(5, 5, 5, 5), new LineBorder(Color.black)));
            add(inner, "Center");
        }
    }

    public PropertyViewPanel(ArrayList list) {
        // The list length is passed as the size, so any list longer than 10 gets the two-column
        // layout.
        this(list, list.size());
    }

    // Reorders the list so that a two-column grid shows the first half
    // down the left column and the second half down the right column.
    private static List shufflePropertyList(List desiredMap) {
        ArrayList newList = new ArrayList();
        newList.ensureCapacity(desiredMap.size());
        int size = desiredMap.size();
        // Rows in the left column are the ceiling of half the list, so an odd-length list puts its
        // extra item on the left. For example, with five items a to e, j is 3 and the result is a,
        // d, b, e, c. Two columns then show a, b, c on the left and d, e on the right.
        int j = size % 2 == 0 ? size / 2 : size / 2 + 1;
        int count = 1;
        newList.addAll(desiredMap);
        // Even slots from index 2 take the first-half items in order. Slot 0 already holds item 0
        // from addAll.
        for (int i = 2; i < size;) {
            newList.set(i, desiredMap.get(count++));
            i += 2;
        }
        // Odd slots take the second-half items, starting at index j.
        for (int i = 1; i < size;) {

            newList.set(i, desiredMap.get(j++));
            i += 2;
        }
        return newList;
    }
}
