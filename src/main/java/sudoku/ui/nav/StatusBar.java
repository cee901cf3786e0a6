package sudoku.ui.nav;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Progress bar with a fixed 160x20 box. The filled width follows the completion percentage.
 */
public class StatusBar extends JPanel {

	//Status Bar Variables
	private Color c;
	/**
	 * Width starts at 0, so nothing is filled until setBarSize is called.
	 */
	private Dimension bar = new Dimension(0, 20);
	private Dimension box = new Dimension(160, 20);
	
	
	public StatusBar() {
		// Blue is used only until the first barHasErrors call.
		c = Color.blue;
	    setBackground(Color.white);
	    setBorder(new LineBorder(Color.BLACK));  // Displays border around panel
	    setMinimumSize(box);
	    setMaximumSize(box);
	    setPreferredSize(box);
	}
	
	// has game errors changes color of bar
	public void barHasErrors(Boolean errors) {
		if (errors) {
			c = Color.red;
		} else {
			c = Color.green;
		}
		repaint();
	}

	// sizing for completion status bar		
	public void setBarSize(int percentage) {
		
		//get the dimension of the box
		int w = (int) box.getWidth();  // full width of the box
		int h = (int) box.getHeight();

	    //change the size of the bar according to completion amount
		w = w*percentage/100;
		
	    bar.setSize(w,h);
	    
	    // Calls repaint to paint the new bar
	    repaint();
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		drawBar(bar, g);
	}
	
	public void drawBar(Dimension d, Graphics g) {
		int h = (int) d.getHeight();
		int w = (int) d.getWidth();
		g.setColor(c);
		g.drawRect(0, 0, w, h);  
		g.fillRect(0, 0, w, h);
	}
	
}
