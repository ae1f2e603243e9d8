/*
 * Builds a Swing panel that shows a list of PropertyInfo entries as name/value rows in a grid with
 * alternating row colours. The constructor pads the slot count to an even number. It uses one
 * column for ten or fewer slots and two columns above that; in the two-column case it reorders the
 * list through shufflePropertyList so entries read down the left column before the right. Each
 * slot is a cell panel holding a name label plus either a plain value, a value with a link-styled
 * tooltip label, or a clickable link value whose label is recorded in m_labelPropInfoMap for the
 * shared click handler.
 */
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

    /**
     * Grid that receives one cell per slot; its black background shows through the 1-pixel
     * horizontal gap between columns.
     */
    private JPanel inner = new JPanel();
    /**
     * Holds the property of the most recent loop iteration and is only read inside the constructor
     * loop.
     */
    private PropertyInfo info = null;
    /**
     * Maps each hyperlink value label to its property so a click can be routed to that property's
     * invokeListener.
     */
    private HashMap<JLabel, PropertyInfo> m_labelPropInfoMap = null;

    /**
     * A null list skips all setup, so no layout, border or grid is added; size is the slot count,
     * slots past the list length become padding cells, and entries beyond size are not shown.
     */
    public PropertyViewPanel(ArrayList list, int size) {
        m_labelPropInfoMap = new HashMap<JLabel, PropertyInfo>();
        if (list != null) {
            int propLen = list.size();
            // An odd count is rounded up so two-column rows come out full, e.g. 11 becomes 12.
            size = size % 2 == 1 ? size + 1 : size;
            List<PropertyInfo> orderedList = list;
            // The test uses the rounded size, so a request of 11 switches to two columns while 10
            // stays in one.
            if (size > 10) {
                inner.setLayout(new GridLayout(0, 2, 1, 0));
                orderedList = shufflePropertyList(list);
            } else {
                inner.setLayout(new GridLayout(0, 1, 1, 0));
            }
            Font f = null;
            // Fixed Arial sizes are used only for English; other locales go through
            // GUIUtils.getDefaultFont with the panel's font name.
            if (!VivaldiStartupDialog.isWindows) {
                if (Locale.getDefault().getLanguage() == Locale.ENGLISH.getLanguage()) {
                    f = new Font("Arial", Font.BOLD, 12);
                } else {
                    f = GUIUtils.getDefaultFont(15, getFont().getFontName(getLocale()), 12, this);
                }
                // Screens 800 pixels wide or less get a font two points smaller.
                if (MainFrame.SCREEN_SIZE.width <= 800) {
                    if (Locale.getDefault().getLanguage() == Locale.ENGLISH.getLanguage()) {
                        f = new Font("Arial", Font.BOLD, 10);
                    } else {
                        f = GUIUtils.getDefaultFont(13, getFont().getFontName(), 10, this);
                    }
                }
            } else {
                // When VivaldiStartupDialog.isWindows is true the panel keeps its inherited font.
                f = getFont();
            }

            for (int i = 0; i < size; i++) {
                JLabel nameLabel = new JLabel();
                JLabel valueLabel = new JLabel();
                JLabel tooltipLabel = new JLabel();
                JPanel tooltipHolder = new JPanel(new BorderLayout());
                JPanel cell = new JPanel(new GridLayout(0, 2));
                // Slots at or past the list length add nothing to the cell, leaving a blank
                // padding cell.
                if (i < propLen) {
                    info = orderedList.get(i);
                    nameLabel.setText(info.name);
                    cell.add(nameLabel);
                    if (info.hasTooltip) {
                        // The value and the link-styled tooltip label sit side by side in columns
                        // 0 and 1 of one row.
                        JPanel tpanel = new JPanel(new GridBagLayout());
                        GridBagConstraints c = new GridBagConstraints();
                        c.gridx = 0;
                        c.gridy = 0;
                        valueLabel.setText(info.value);
                        tpanel.add(valueLabel, c);
                        c.gridx = 1;
                        tooltipLabel.setText("<html><body><a href=\"" + info.tooltipValue + "\">" + info.tooltipValue + "</a></body></html>");
                        tooltipLabel.setToolTipText(info.tooltip);
                        // Clicking the tooltip link does nothing; only the hover cursor and the
                        // tooltip text react.
                        tooltipLabel.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mouseClicked(MouseEvent me) {
                            }

                            @Override
                            public void mouseEntered(MouseEvent me) {
                                me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                            }
                        });
                        tpanel.add(tooltipLabel, c);
                        // Placing the pair on the West side keeps it left-aligned instead of
                        // stretched across the cell.
                        tooltipHolder.add(tpanel, "West");
                        cell.add(tooltipHolder);
                    } else if (info.isValueHyperLink) {
                        valueLabel.setText("<html><body><a href=\"" + info.value + "\">" + info.value + "</a></body></html>");
                        // The key is the label itself, so two hyperlink properties with the same
                        // value each invoke their own listener.
                        m_labelPropInfoMap.put(valueLabel, info);
                        valueLabel.addMouseListener(new MouseAdapter() {

                            @Override
                            public void mouseClicked(MouseEvent me) {
                                // The listener is looked up by the clicked label.
                                PropertyInfo property = m_labelPropInfoMap.get(me.getSource());
                                property.invokeListener();
                            }

                            @Override
                            public void mouseEntered(MouseEvent me) {
                                me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                            }
                        });
                        cell.add(valueLabel);
                    } else {
                        valueLabel.setText(info.value);
                        cell.add(valueLabel);
                    }
                    // A font set on the property overrides the computed default for all three
                    // labels.
                    if (info.showFont == null) {
                        nameLabel.setFont(f);
                        valueLabel.setFont(f);
                        tooltipLabel.setFont(f);
                    } else {
                        nameLabel.setFont(info.showFont);
                        valueLabel.setFont(info.showFont);
                        tooltipLabel.setFont(info.showFont);
                    }
                }
                // Labels must be opaque or the background colours set below would not be painted.
                nameLabel.setOpaque(true);
                valueLabel.setOpaque(true);
                tooltipLabel.setOpaque(true);
                tooltipHolder.setOpaque(true);
                if (size > 10) {
                    // In two columns indices 0 and 1 form one row, so i % 4 <= 1 colours whole
                    // rows alike: slots 0–1 get COLOR1, 2–3 COLOR2, 4–5 COLOR1.
                    if (i % 4 <= 1) {
                        nameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        valueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        tooltipLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        tooltipHolder.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    } else {
                        nameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        valueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        tooltipLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        tooltipHolder.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                    }
                } else {
                    // In one column each slot is a row, so colours simply alternate by index.
                    if (i % 2 == 0) {
                        nameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        valueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        tooltipLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                        tooltipHolder.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    } else {
                        nameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        valueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        tooltipLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                        tooltipHolder.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                    }
                }
                nameLabel.setBorder(new EmptyBorder(8, 10, 8, 10));
                valueLabel.setBorder(new EmptyBorder(8, 10, 8, 10));
                tooltipLabel.setBorder(new EmptyBorder(8, 10, 8, 10));
                inner.add(cell);
            }

            inner.setBackground(Color.BLACK);
            setLayout(new BorderLayout());
            // A 5-pixel empty margin surrounds a black line frame around the grid.
            setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(5, 5, 5, 5), new LineBorder(Color.black)));
            add(inner, "Center");
        }
    }

    /**
     * Uses the list length as the slot count; list.size() is evaluated before the delegated call,
     * so a null list throws a NullPointerException here rather than reaching the null check.
     */
    public PropertyViewPanel(ArrayList list) {
        this(list, list.size());
    }

    // Reorders the list so that a two-column grid shows the first half
    // down the left column and the second half down the right column.
    private static List shufflePropertyList(List list) {
        ArrayList newList = new ArrayList();
        newList.ensureCapacity(list.size());
        int size = list.size();
        // j is the index of the first right-column entry; the left column takes the extra item
        // when the size is odd.
        int j = size % 2 == 0 ? size / 2 : size / 2 + 1;
        int count = 1;
        // Starting from a full copy leaves index 0 in place, since it is already the top of the
        // left column.
        newList.addAll(list);
        // Even positions after 0 take the left-column entries 1, 2, ... in order.
        for (int i = 2; i < size;) {
            newList.set(i, list.get(count++));
            i += 2;
        }
        // Odd positions take the right-column entries from j onward; for [a,b,c,d,e], j is 3 and
        // the result is [a,d,b,e,c], giving rows a|d, b|e, c.
        for (int i = 1; i < size;) {

            newList.set(i, list.get(j++));
            i += 2;
        }
        return newList;
    }
}
