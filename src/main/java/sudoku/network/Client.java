/*
 * Discovers hosts and joins one as the client of a two-player game. getServerList broadcasts a
 * two-byte UDP token to port 10001 and, for about five seconds, adds each reply's PuzzleDifficulty
 * to the caller's vector. connectTo then opens TCP port 10003 in a background thread, receives the
 * Puzzle, and spins until that thread sets inputpuzzleready. After that, both sides exchange
 * two-byte status messages (cells complete, then 1 for errors or 2 for none), and a first byte of
 * -2 means goodbye. The running flag, the sockets and localstatus are shared between the caller's
 * thread and the worker threads.
 */
package sudoku.network;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;
import sudoku.ui.UIFrame;

public class Client implements NetworkInterface{
	private UIFrame uiFrame;
	private DatagramSocket udpSocket;
    private Socket tcpSocket;
    /**
     * The outgoing status message: byte 0 is the count of completed cells, and byte 1 is 1 when
     * there are errors and 2 when there are none.
     */
    private byte [] localstatus = new byte[2];
    private byte [] goodbye = new byte[1];
    private Timer timer;
    private udpConnection udp;
    private tcpConnection tcp;
    /**
     * Cleared by disconnect; both receive loops test it, and the TCP thread reports a
     * SocketException as a lost connection only while it is still set.
     */
    private boolean running = true;
    private boolean statusPending = false;
    
    /**
     * Volatile because the TCP thread sets it while connectTo spins on it in another thread.
     */
    private volatile boolean inputpuzzleready = false;
    private Puzzle puzzle;
    
	public Client(UIFrame uiFrame)
	{
		this.uiFrame=uiFrame;
	}
	
	// Object stream that only accepts the game's own types and core Java types
	private static ObjectInputStream openObjectStream(InputStream in) throws IOException
	{
		ObjectInputStream oin = new ObjectInputStream(in);
		// Only classes from sudoku.game, java.lang and java.util pass, and !* rejects the rest. A
		// rejected class makes readObject throw InvalidClassException, which is an IOException.
		oin.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"sudoku.game.*;java.lang.*;java.util.*;!*"));
		return oin;
	}
	
	// Use UDP datagram packets in order to get list of hosts;
	// each answering host is added to the vector passed as argument.
	public void getServerList(Vector<HostSummary>serverList)
	{
	    try {
		  // Reset so that a list can be requested again after a disconnect.
		  running = true;
	      udpSocket = new DatagramSocket();
	    } catch (SocketException e) {e.printStackTrace();}
	    try {
	      (new Thread(udp = new udpConnection(serverList))).start(); 
	    } catch (SocketException e) {e.printStackTrace();}
	    
	    //set timer for udp to finish
	    timer = new Timer();
	    // The call returns at once and the UDP thread fills the vector in the background. After
	    // 5000 ms ontimer closes the socket, and the blocked receive then throws the
	    // SocketException that ends the loop.
	    timer.schedule(new ontimer(),5000);
	    
	}

	public Puzzle connectTo(InetAddress ip)
	{
		//Initializing TCP process
		running = true;
		statusPending = false;
		try {
		      (new Thread(tcp = new tcpConnection(ip))).start();
		} catch (SocketException e1) {
			e1.printStackTrace();
		}
		// Busy-waits until tcpConnection sets the flag, which it does on success and on both of
		// its handled failure paths.
		while(!inputpuzzleready){}

		Puzzle inputpuzzle=puzzle;
		// Cleared so that the next connectTo waits for a fresh puzzle.
		inputpuzzleready = false;
		
		return inputpuzzle;
	}
	
	public void disconnect()
	{
		try {
			running = false;
			// Expects connectTo to have created tcpSocket and tcp.
			if(tcpSocket.isConnected())
			{
				// The peer's read loop treats -2 in the first byte as the end of the game.
				goodbye[0] = -2;
				try {
					tcp.out.write(goodbye);
				} catch (IOException e) {e.printStackTrace();}
			}
			tcp.in.close();
			udpSocket.close();
			tcpSocket.close();
		} catch (IOException e) {e.printStackTrace();}
	}
	
    public void reportLocalStatus(int cellsComplete, boolean errors)
    {
        // The cast keeps the low 8 bits, so a count of up to 81 cells fits within the byte maximum
        // of 127.
        localstatus[0] = (byte) cellsComplete;
        if(errors){localstatus[1] = 1;}
        else{localstatus[1] = 2;}
        // Also lets the TCP loop write the status again on its next pass.
        statusPending = true;
        try {
            tcp.out.write(localstatus);
        } catch (IOException e) {}
    }
    
	// UDP Connection and broadcasting
	class udpConnection
	     extends Thread{
		// Hosts found so far
		Vector<HostSummary>serverList;
		
		public udpConnection(Vector<HostSummary>serverList) throws SocketException{
			this.serverList = serverList;		
		}

        
		public void run()
		{
			// Initialize the empty packets with specific headers
			byte[] token = new byte[2];
			// token[0] also stays 0, and the server replies only to packets whose first byte is 0.
			token[1] = 0;
			
			// No receive timeout; the timer closes the socket instead
			try {
				udpSocket.setSoTimeout(0);
			} catch (SocketException e1) {e1.printStackTrace();}
			
			// Create an empty datagram for receiving future packets
			DatagramPacket p = new DatagramPacket(new byte[100], 100);
			
			// Send the first broadcast
			try {
				// The system property sudoku.broadcast can override the target address, which
				// defaults to the limited broadcast address.
				InetAddress broadcast = InetAddress.getByName(System.getProperty("sudoku.broadcast", "255.255.255.255"));
				DatagramPacket pack = new DatagramPacket(token, token.length, broadcast, 10001);
				udpSocket.send(pack);
				System.out.println("udpRequire");
			}
			catch(IOException e) {
				e.printStackTrace();
			}
			
			// Start listening for responses
		    while(running){
		    	try{
		    		udpSocket.receive(p);
		    		System.out.println("received from host");
		    		// getData returns the whole 100-byte buffer, and the object stream reads only
		    		// what the reply encodes, so a reply longer than 100 bytes arrives cut off.
		    		ByteArrayInputStream bytearray = new ByteArrayInputStream(p.getData());
		    		ObjectInputStream oin = openObjectStream(bytearray);
		    		PuzzleDifficulty pdi =(PuzzleDifficulty) oin.readObject();
		    		serverList.add(new HostSummary(p.getAddress(),pdi));
		    	}
		     	catch (StreamCorruptedException e) {
		     		// A reply that is not an object stream ends discovery.
		     		break;
                }
		    	catch (SocketException se) {
		    		// Thrown once the timer or disconnect closes the socket.
		    		break;
                }
		     	catch (IOException e) {e.printStackTrace();}
				catch (ClassNotFoundException e) {e.printStackTrace();}
			}
		}
	}
	
	class ontimer extends TimerTask
	{
		public void run()
		{
			// Closing the socket is what stops the discovery thread.
			udpSocket.close();
			timer.cancel();
			System.out.println("hello");
		}
	}
	
	class tcpConnection
         extends Thread{
		InputStream in;
		OutputStream out;
		boolean off = false;
		byte[]buffer = new byte[2];
		byte[]puzzleready = new byte[1];
		InetAddress ip;
		Puzzle q;
		
		public void killThread() {
		      try {
		        tcpSocket.close();
		        udpSocket.close();

		      } catch (SocketException f) {
		      } catch (IOException e) {}
		    }
		
		public tcpConnection(InetAddress ip) throws SocketException
		{
			this.ip = ip;
		}
		
	    public void run() 
	      {
	        try 
	        {	        	
	          try {
	            tcpSocket = new Socket(ip, 10003);
	            tcpSocket.setSoLinger(off, 0);
	          } catch(SocketException e) {
	        	  // The connection failed, so q is handed back to release connectTo; q is never
	        	  // assigned here, so connectTo returns null.
	        	  puzzle = q;
	        	  inputpuzzleready = true;
	        	  return;
	          }
	          catch (IOException e) {e.printStackTrace();}
	          in  = tcpSocket.getInputStream();
	          out = tcpSocket.getOutputStream();
	          
	          try {
	            ObjectInputStream oin = openObjectStream(in);
	            puzzle = (Puzzle) oin.readObject();
		          
		        //Received the Puzzle and a success is informed
		          puzzleready[0] = -1;
		          out.write(puzzleready);
	          }
	          catch (ClassNotFoundException | IOException e) {
	        	  e.printStackTrace();
	        	  puzzle = q;
	        	  inputpuzzleready = true;
	        	  tcpSocket.close();
	        	  return;
	          }
	          
	          
	          inputpuzzleready = true;
	          while(running)
	          {
	           // A read of -1 means end of stream; while the game is still running it is handled
	           // like a goodbye.
	           if (in.read(buffer) == -1 && running) buffer[0] = -2; // end of stream while playing: the host has gone, as after a goodbye
	           if     (buffer[0] == -2) {killThread();uiFrame.connectionLost();buffer[0]=0;return;}
	           else if(buffer[1] == 1) {
	        	             uiFrame.setOpponentProgress(buffer[0], true);
	        	             buffer[1] = 0;
	        	             buffer[0] = 0; }
	           else if(buffer[1] == 2) {
	        	             uiFrame.setOpponentProgress(buffer[0], false);
	        	             buffer[1] = 0;
	        	             buffer[0] = 0;}
	           else if(statusPending) {
	        	             out.write(localstatus);
	        	             statusPending = false;
	           }
	          }
	          tcpSocket.close();
	        }
	        catch (SocketException e) {if (running) uiFrame.connectionLost();}
	        catch (IOException e) {System.out.println("I/O error"); uiFrame.connectionLost();}
	      }
	};
}
