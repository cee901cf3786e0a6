package sudoku.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * One row holding the hint image, the hint text and a hide button, hidden until
 * enableAndShow(true).
 */
public class HintPanel extends JPanel {

    private UIFrame uiFrame;
    private JLabel title;
    private JButton hideHint = new JButton("Hide Hint");
    private JTextPane hintText = new JTextPane();


    public HintPanel(UIFrame uiFrame){
        this.uiFrame = uiFrame;

        this.setBackground(Color.white);

        ImageIcon hintImage = new ImageIcon(getClass().getResource("Hint.jpg"));
        title = new JLabel(hintImage);
        title.setBounds( 0, 0, hintImage.getIconWidth(), hintImage.getIconHeight());


        setHintText("Hint Panel will be ready soon!\nRemember that only two lines of text are supported!");
        hintText.setForeground(Color.black);
        hintText.setBackground(Color.white);
        hintText.setEditable(false);
        hintText.setFont(new Font ("SansSerif", Font.PLAIN, 14));

        hideHint.setMaximumSize(new Dimension(80,30));
        hideHint.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                System.out.println("Hide Hint Button Pushed");
                hideButton();
            }
        });

       /*
        The title constraints below place the image of the title (Hint)
        at the left of the panel. A 10 pixel left inset gives a clear
        divider between main game and hint panel.
        The constraints say it requires no weighting or extra space as
        only one component in the row is required to take up space
        */
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.insets = new Insets(0, 10, 0, 5);
        gBC.gridx = 0;
        gBC.gridy = 0;
        gBC.gridwidth = 1;
        gBC.anchor = GridBagConstraints.WEST;
        gBC.weightx=0.0;
        gBC.weighty=0.0;
        gBC.fill = GridBagConstraints.HORIZONTAL;

        /*
        hintText needs first priority for weight. This is because it is
        responsible for storing the hint text which needs to fill the display.
        Via the fill statement, the text will take up as much horizontal
        space as possible.
         */
        GridBagConstraints gBC1 = new GridBagConstraints();
        gBC1.insets = new Insets(10,0,10,0);
        gBC1.gridx = 1;
        gBC1.gridy = 0;
        gBC1.gridwidth = 1;
        gBC1.anchor = GridBagConstraints.WEST;
        gBC1.fill = GridBagConstraints.HORIZONTAL;
        gBC1.weightx=1.0;
        gBC1.weighty=0;

        /*Button has a set maximum size (see above) so will need
        to be fixed (weight = 0). An appropriate insets is required to set
        margins for the button. Aligned to the east, the constraints
        place the button at the right of the panel.
        */
        GridBagConstraints gBC2 = new GridBagConstraints();
        gBC2.insets = new Insets(10,10,10,10);
        // Column 2 holds no component, so it takes no width, and the button sits directly after
        // the text.
        gBC2.gridx = 3;
        gBC2.gridy = 0;
        gBC2.gridwidth = 1;
        gBC2.anchor = GridBagConstraints.EAST;
        gBC2.fill = GridBagConstraints.HORIZONTAL;
        gBC2.weightx=0.0;
        gBC2.weighty=0.0;

        this.setLayout(new GridBagLayout());

        this.add(title, gBC);
        this.add(hintText, gBC1);
        this.add(hideHint, gBC2);

        // Only the children are hidden. The panel itself stays in the layout with its white
        // background.
        enableAndShow(false);
    }


    /**
     * Allows text to be added to the hint box.
     *
     * Will need to process the string into 2 lines suitable for the space available.
     */
    public void setHintText(String message){
        // Replaces the whole text. No splitting into lines or length limit is applied here.
        hintText.setText(message);
    }

    /**
     * Hides or shows all hint panel components. The panel starts hidden.
     */
    public void enableAndShow(Boolean val) {
        hideHint.setVisible(val);
        title.setVisible(val);
        hintText.setVisible(val);
    }

    /**
     * The button does not hide this panel itself. It only clears the hint selection through
     * UIFrame.
     */
    public void hideButton(){
        uiFrame.clearHintSelected();
    }

}
