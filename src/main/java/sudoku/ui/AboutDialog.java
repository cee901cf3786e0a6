/*
 * Shows the modal dialog built by AboutDlgTemplate, placing it centred over its owner frame on
 * each axis where the frame is larger, and otherwise at the frame's own corner.
 */
package sudoku.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

/**
 * Class which sets the position of the about dialog (template)
 */
public class AboutDialog {

	private AboutDlgTemplate dlg = null;

	public AboutDialog(Frame owner){
		dlg = new AboutDlgTemplate(owner, true);
	}

	public void showAbout() {
		//position the About dialog
		Container parent = dlg.getParent();
		Dimension parentSize = parent.getSize(); 
		Dimension aboutSize = dlg.getSize();
		Point parentPos = parent.getLocation();
		Point aboutPos = new Point();
		// Example: a frame 800 wide at x=100 and a dialog 450 wide give x = 100 + 175 = 275; a
		// dialog wider than the frame falls back to the frame's left edge.
		if (parentSize.width > aboutSize.width) {
			aboutPos.x = parentPos.x + (parentSize.width - aboutSize.width)/2;
		} else {
			aboutPos.x = parentPos.x;
		}
		if (parentSize.height > aboutSize.height) {
			aboutPos.y = parentPos.y + (parentSize.height - aboutSize.height)/2;
		} else {
			aboutPos.y = parentPos.y;
		}

		dlg.setLocation(aboutPos);

		dlg.setVisible(true);
	}
}
