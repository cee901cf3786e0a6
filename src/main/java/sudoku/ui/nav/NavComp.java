package sudoku.ui.nav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sudoku.ui.UIFrame;

/**
 * The NavComp Panel is part of the NavPane and holds the computer versus menu.
 * It holds the button for hosting a game, joining a game and a back button 
 * in case the user decided not to play the computer. 
 * 
 */
public class NavComp extends NavTemplate {
    
    //UIFrame that is the parent of this component
    private UIFrame uiFrame;
    
    //Buttons
    private NavButtonTemplate host;
    private NavButtonTemplate join;
    private NavButtonTemplate back;
    
    
    /**
     * Lays out Host, Join and Back top to bottom, each followed by a vertical gap. The panel never
     * switches views itself; it only asks the UIFrame.
     */
    public NavComp(UIFrame uiFrame,  String title) {

        super(title);

        //Get reference to the frame
        this.uiFrame = uiFrame;

        //Define Buttons
        host = new NavButtonTemplate("Host Game");
        join = new NavButtonTemplate("Join Game");
        back = new NavButtonTemplate("Back");

        //Add Components to the panel
        this.add(host);

        this.add(vSpace());

        this.add(join);

        this.add(vSpace());

        this.add(back);

        this.add(vSpace());

        //Add action listeners to the buttons
        host.addActionListener(new ActionListener() {

            // The listeners only log and forward, so calling hostButton, joinButton or backButton
            // directly has the same effect as a press.
            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Host");
                hostButton();
            }
        });

        join.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Join");
                joinButton();
            }
        });

        back.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Back");
                backButton();
            }
        });

    }

    public void hostButton() {
        uiFrame.hostCompetitionSetup();
    }

    /**
     * This only changes panel. The join panel's refresh, and with it its Connect button, stays off
     * until something calls setRefresh(true) on it.
     */
    public void joinButton() {
        uiFrame.showNavCompJoin();
    }

    public void backButton() {
        uiFrame.showNavMain();
    }
}
