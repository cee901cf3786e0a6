package sudoku.ui.nav;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import sudoku.network.HostSummary;
import sudoku.ui.UIFrame;

/**
 * NavCompJoin displays two sudokuJ specific components from the swing library. First is a jList 
 * which contains an up to date list of the hosts currently available. The next is a JFormattedTextField
 * which allows players to type in an IP address to connect directly to a host. 
 * 
 * While refreshing is switched on, the host list is refilled through the UIFrame every 30 seconds
 * and shown in the jList.
 * 
 */
public class NavCompJoin extends NavTemplate implements Runnable{

    //Class Variables
    
    //Frame that is the parent of this class
    private UIFrame uiFrame;
    
    //Buttons
    private NavButtonTemplate connect;
    private NavButtonTemplate back;

    
    //HostList Refresh Timer
    private Thread refreshTimer;

    private JLabel refreshTimeLabel;
    
    /**
     * This is null until the setRefresh(false) call at the end of the constructor. run() reads it
     * only after its first one-second sleep. It also decides whether Connect is enabled.
     */
    private Boolean refreshTimerOn;
    //Define time before refresh
    private int time = 0;

    //Vector of Hosts
    private Vector vhs = new Vector();

    private JPanel joinPanel = new JPanel();

    //Formatted Text Field 
    private JFormattedTextField ipAdd = new JFormattedTextField();


    private JList serverList = new JList();

    private JScrollPane listPane = new JScrollPane();




    public NavCompJoin(UIFrame uiFrame, String title) {
        
        super(title);

        //Get reference to the frame
        this.uiFrame = uiFrame;

        //Instantiate Buttons
        connect = new NavButtonTemplate("Connect");
        back = new NavButtonTemplate("Back");

        //Define Timer Label
        refreshTimeLabel = new JLabel("Refreshing List!");

        //GridBag Constraints
        GridBagConstraints gBC = new GridBagConstraints();
        // The layout is a single column with rows 0 to 6. Only the last row (Back) has weighty, so
        // spare height gathers at the bottom.
        gBC.insets = new Insets(0,10,5,10);
        gBC.gridx = 0;
        gBC.gridy = 0;
        gBC.gridwidth = 1;
        gBC.anchor = GridBagConstraints.NORTH;
        gBC.fill = GridBagConstraints.HORIZONTAL;
        gBC.weightx = 1;


        GridBagConstraints gBC1 = new GridBagConstraints();
        gBC1.insets = new Insets(0,5,0,5);
        gBC1.gridx = 0;
        gBC1.gridy = 1;
        gBC1.gridwidth = 1;
        gBC1.anchor = GridBagConstraints.EAST;
        gBC1.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints gBC2 = new GridBagConstraints();
        gBC2.insets = new Insets(0,10,5,10);
        gBC2.gridx = 0;
        gBC2.gridy = 2;
        gBC2.gridwidth = 1;
        gBC2.anchor = GridBagConstraints.CENTER;
        gBC2.fill = GridBagConstraints.CENTER;

        GridBagConstraints gBC3 = new GridBagConstraints();
        gBC3.insets = new Insets(0,10,5,10);
        gBC3.gridx = 0;
        gBC3.gridy = 3;
        gBC3.gridwidth = 1;
        gBC3.anchor = GridBagConstraints.EAST;
        gBC3.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints gBC4 = new GridBagConstraints();
        gBC4.insets = new Insets(0,10,5,10);
        gBC4.gridx = 0;
        gBC4.gridy = 4;
        gBC4.gridwidth = 1;
        gBC4.anchor = GridBagConstraints.EAST;
        gBC4.fill = GridBagConstraints.HORIZONTAL;


        GridBagConstraints gBC5 = new GridBagConstraints();
        gBC5.insets = new Insets(10,20,5,20);
        gBC5.gridx = 0;
        gBC5.gridy = 5;
        gBC5.gridwidth = 1;
        gBC5.anchor = GridBagConstraints.NORTH;
        gBC5.fill = GridBagConstraints.HORIZONTAL;


        GridBagConstraints gBC6 = new GridBagConstraints();
        gBC6.insets = new Insets(0,20,0,20);
        gBC6.gridx = 0;
        gBC6.gridy = 6;
        gBC6.gridwidth = 1;
        gBC6.anchor = GridBagConstraints.NORTH;
        gBC6.fill = GridBagConstraints.HORIZONTAL;
        gBC6.weighty = 1;

        //Define Server List Properties
        serverList.setFont(new Font("Monospaced", Font.PLAIN, 11));
        serverList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        serverList.setListData(vhs);

        listPane.getViewport().add(serverList);
        listPane.setMinimumSize(new Dimension(160,140));

        //Set Refresh Timer properties
        refreshTimeLabel.setFont(new Font("SansSerif", Font.ITALIC, 10));
        refreshTimeLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

        JTextPane enterIP = textLabel("Enter IP Address:");
        enterIP.setAlignmentX(Component.CENTER_ALIGNMENT);


        joinPanel.setLayout(new java.awt.GridBagLayout());
        joinPanel.setBackground(java.awt.Color.white);
        joinPanel.add(textLabel("Select a game from the list below or enter an IP address and press Connect."), gBC);
        joinPanel.add(listPane, gBC1);
        joinPanel.add(refreshTimeLabel,gBC2);
        joinPanel.add(enterIP, gBC3);
        joinPanel.add(ipAdd, gBC4);
        joinPanel.add(connect,gBC5);
        joinPanel.add(back,gBC6);

        //Add Components to the panel
        this.add(joinPanel);

        //Add mouse listener to formatted textfield
        ipAdd.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                deselectHost();
            }
            @Override
            public void mousePressed(MouseEvent evt) {
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
            }
        });

        //Add action listeners to the buttons
        connect.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Connect");
                connectButton();
            }
        });

        back.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Back");
                backButton();
            }
        });

        // This thread loops forever. Turning refresh off only stops the countdown and refill, not
        // the thread. Each panel built starts one more such thread.
        refreshTimer = new Thread(this);
        refreshTimer.start();
        //Stops the timer immediately as the timer will get started when the user clicks the 'join game' button
        setRefresh(false);
    }


    public void backButton(){
        setRefresh(false);
        uiFrame.showNavComp();
    }

    public void connectButton(){
        // Refresh stops and Connect is disabled before the attempt. On the selected-host path
        // nothing turns them back on here.
        setRefresh(false);
        connect();
    }

    /**
     * A selected host wins over the typed address. Typed text is accepted if it contains a dot and
     * goes to joinGame as a string. Anything else, including an empty field, turns refresh back
     * on.
     */
    public void connect() {
        HostSummary host = (HostSummary) serverList.getSelectedValue();

        System.out.println("Connecting: " + host);

        if (host == null)
        {
            System.out.println("No Host Selected");
            try{

            String ip = ipAdd.getText();
            
            if (ip.equals("")){
                System.out.println("No IP Address Entered");
                setRefresh(true);
            }
            
            if (ip.contains(".")){
                System.out.println(ip + ": Request Connect");
                uiFrame.joinGame(ip);
                //Stops timer
                setRefresh(false);
                
            }else{
              System.out.println("IP Not Valid");
              setRefresh(true);
            }
                
            }catch(Exception e){
                // Any exception, including one from joinGame, is only logged. Refresh is not
                // turned back on, so Connect stays disabled.
                System.out.println("Error Connecting");
            }
        }
        else
        {
            InetAddress ipAddress = host.getIP();

            System.out.println(ipAddress + ": Connecting (Host was in List)");

            uiFrame.joinGame(ipAddress);
        }
    }


    //Method to set whether the hostList should auto-refresh every 30 seconds and whether the connect button is enabled.
    public void setRefresh(Boolean on){
        // Connect is enabled only while refreshing. Turning refresh on sets time to 0, so the list
        // refills on the next tick.
        connect.setEnabled(on);
        refreshTimerOn = on;
        if(on){
            time = 0;
        }
    }

    //Method to deselect any selected host in the host list
    public void deselectHost(){
         serverList.clearSelection();
         serverList.repaint();
    }


    //Ticks once a second. While refreshTimerOn is true, counts down and refills the host list
    //through the UIFrame whenever the countdown reaches zero.
    public void run(){
        System.out.println("Refresh Timer Initialised");
        // Example cycle: the refresh tick sets time to 30, the next 30 ticks show 30 down to 1,
        // and the tick after that refreshes again, which gives one refresh about every 31 seconds.
        while (true){
            try{
                Thread.currentThread().sleep(1000L);

            }catch(InterruptedException e){}

            // the list, its model and the countdown belong to the event thread
            SwingUtilities.invokeLater(new Runnable() {
                public void run(){
                    if (refreshTimerOn){
                        if (time == 0){
                            vhs.clear();
                            uiFrame.refreshJoinList(vhs);
                    
                            time=30; // restarts the countdown at 30 seconds.

                            refreshTimeLabel.setText("Refreshing List!");
                        }
                        else if (time==1){
                            refreshTimeLabel.setText("Refreshing in " + time + " second");

                            time--; //Lowers time by 1 second.
                        }
                        else {
                            refreshTimeLabel.setText("Refreshing in " + time + " seconds");

                            time--; //Lowers time by 1 second.
                        }
                    }
                    //Set currently selected item in the list back to what it was after a list refresh to stop it from being de-selected after the list is updated.
                    int selected = serverList.getSelectedIndex();
                    serverList.setListData(vhs); //Refresh list with new items.
                    serverList.repaint();
                    serverList.setSelectedIndex(selected);

                    // While the IP field has focus, the selection is cleared every tick, so in
                    // connect() a typed address is not overridden by a selected host.
                    if (ipAdd.isFocusOwner()){
                        deselectHost();
                    }
                }
            });
        }
    }
}
