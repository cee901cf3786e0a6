package sudoku.ui.nav;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextPane;

/**
 * Base for all menus: a vertical Box whose first children are the title between two 15 px struts.
 * Subclasses add their components below.
 */
public class NavTemplate extends Box {

	
	private String menuName;

	public NavTemplate(String menuTitle) {
		super(BoxLayout.Y_AXIS);
		menuName = menuTitle;
		
		add(vSpace(15));
		// The title is added in the constructor, so it always sits above anything a subclass adds.
		drawTitle();
		add(vSpace(15));
	}
	
	// Paints background of panel white
	public void paintComponent(Graphics g) {
		setBackground(Color.white);
		super.paintComponent(g);
	}
	
	// Lines of code used by most menus to display title
	public void drawTitle() {
		JLabel title = new JLabel();
		title.setText(menuName);
		title.setForeground(Color.black);
		title.setFont(new Font("SansSerif", Font.BOLD, 16));
		title.setAlignmentX(Component.CENTER_ALIGNMENT);
		title.setAlignmentY(Component.TOP_ALIGNMENT);
		add(title);
	}
	
	
	// Lines of code used by several menus to display a sub title
	public JLabel subTitleLabel(String subTitleName) {
		JLabel subTitle = new JLabel();
		subTitle.setText(subTitleName);
		subTitle.setForeground(Color.black);
		subTitle.setFont(new Font("SansSerif", Font.PLAIN, 14));
		subTitle.setAlignmentX(Component.CENTER_ALIGNMENT);
		subTitle.setAlignmentY(Component.TOP_ALIGNMENT);
		return subTitle;
	}
	
	// Creates a non-editable text box with the desired text pre-inserted
	public JTextPane textLabel(String text) {
		JTextPane textBlock = new JTextPane();
		textBlock.setText(text);
		// Read-only, so the pane shows text without accepting input.
		textBlock.setEditable(false);
		Font f = new Font("SansSerif", Font.PLAIN, 12);
		textBlock.setFont(f);
		textBlock.setAlignmentY(Component.TOP_ALIGNMENT);
		return textBlock;
	}

	//Used to speed up and tidy up coding, vSpace will produce 5 pixels worth of vertical space - used to space out components on menus
	public Component vSpace() {
		// A new strut is made on every call. A Swing component can only have one parent, so a
		// shared strut would be moved rather than repeated.
		Component vertSpace = Box.createVerticalStrut(5);
		return vertSpace;
	}
	
	//Used to speed up and tidy up coding, vSpace will produce a varied amount of pixels worth of vertical space - used to space out components on menus
	public Component vSpace(int s) {
		Component vertSpace = Box.createVerticalStrut(s);
		return vertSpace;
	}

}
