/*
 * Hosts a two-player game for a single client. startHosting binds UDP port 10001 and a TCP
 * listener on port 10003, then starts two threads. The UDP thread answers each discovery packet
 * whose first byte is 0 with the serialized puzzle difficulty. The TCP thread accepts one client,
 * sends the Puzzle, waits for the -1 acknowledgement, calls beginCompetition, and then exchanges
 * two-byte status messages until it reads a -2 goodbye or running is cleared. cancelHosting and
 * reportLocalStatus run on the caller's thread and share tcp's streams, the sockets and running
 * with those threads.
 */
package sudoku.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import sudoku.game.Puzzle;
import sudoku.ui.UIFrame;

public class Server implements NetworkInterface{
		// User interface
		private UIFrame uiFrame;
		private DatagramSocket udpSocket;
	    private ServerSocket serverSocket;
	    private boolean running = true;
	    /**
	     * Set by reportLocalStatus and cleared by the TCP loop once it has rewritten localstatus.
	     */
	    private boolean statusPending = false;
	    private boolean offFlag = false;
	    private byte [] localstatus = new byte[2];
	    private byte [] goodbye = new byte[1];
	    private udpConnection udp;
	    private tcpConnection tcp;
		
	public Server(UIFrame uiFrame)
	{
		this.uiFrame=uiFrame;
	}
	
	public void startHosting(Puzzle p)
	{
		running = true;
		statusPending = false;
		try {
			// Initialize the puzzle and sockets 
			
			InetSocketAddress inetserver = new InetSocketAddress(InetAddress.getLocalHost(), 10003);
			// The discovery port that clients broadcast to.
			udpSocket = new DatagramSocket(10001);
			
			System.out.println(udpSocket.getLocalSocketAddress());
			System.out.println(udpSocket.isBound());
			
			serverSocket = new ServerSocket();
			// A backlog of 1, because only one client is served.
			serverSocket.bind(inetserver, 1);
			try {
			  udpSocket.setSoTimeout(0);
			} catch (SocketException e1) {e1.printStackTrace();}
			(new Thread(udp = new udpConnection(p, udpSocket))).start();      
			(new Thread(tcp = new tcpConnection(p))).start();  
          
		} catch (SocketException e1) {e1.printStackTrace(); if (udpSocket != null) udpSocket.close();
		} catch (IOException e) {e.printStackTrace();}
	}
	
	public void cancelHosting()
	{
		try {
			running = false;
            // Until a client is accepted, tcp.server is null, and the NullPointerException catch
            // below closes the sockets instead.
            if(tcp.server.isConnected())
            {
                goodbye[0] = -2;
            	try {
            	  tcp.out.write(goodbye);
            	} catch (IOException e) {e.printStackTrace();}
            }
            tcp.in.close();
            udpSocket.close();
			serverSocket.close();
		} 
		catch(java.lang.NullPointerException e){
			// Closing serverSocket makes the pending accept fail; the TCP thread's run then ends
			// through its NullPointerException catch.
			udpSocket.close();
			try {
			  serverSocket.close();
			} catch (IOException f) {}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Sends this player's progress to the opponent
	public void reportLocalStatus(int cellsComplete, boolean errors)
	{
        // The format is the same as Client's: a byte count, then 1 for errors or 2 for none.
        localstatus[0] = (byte) cellsComplete;
        if(errors){localstatus[1] = 1;}
        else{localstatus[1] = 2;}
        statusPending = true;
        try {
            tcp.out.write(localstatus);
        } catch (IOException e) {}
	}
	
	// UDP Connection and broadcasting
	class udpConnection
	     extends Thread{
		DatagramSocket client;
		Puzzle p;
		int index = 0;
		ByteArrayOutputStream bytearray = new ByteArrayOutputStream();
		byte[] buffer = new byte[100];
		DatagramPacket pack = new DatagramPacket(new byte[100], 100);
		
		public udpConnection(Puzzle p, DatagramSocket client) throws SocketException{
			this.client = client;
			this.p = p;
		}

        
		public void run()
		{		
			// Initialize the output stream and start listening on port for discoveries
			try {
				ObjectOutputStream oout = new ObjectOutputStream (bytearray);
				while(running)
				{
					// waiting until one comes
					try {
					  // Blocks indefinitely because the timeout is 0; closing the socket ends it
					  // with a SocketException, which is caught silently below.
					  client.receive(pack);
					  System.out.println("receive from client");
					  
					} catch (SocketTimeoutException e) {e.printStackTrace();
                    }
					
					// Only the first byte is examined; 0 is the client's discovery token.
					buffer = pack.getData();
					System.out.println(buffer[0]);
					
					// If a broadcast wants to get the header, send it
					if(buffer[0] == 0)
					{
						// The reply goes back to the sender's address and port, where the client's
						// receive loop is waiting.
						oout.writeObject(p.getDifficulty()); oout.flush();
						byte[] outputbytes = bytearray.toByteArray();
						DatagramPacket newpacket = new DatagramPacket(outputbytes, outputbytes.length,
							pack.getSocketAddress());
						client.send(newpacket);
						System.out.println("send out!");
					}
				}
				bytearray.close();
				oout.close();
				client.close();
			} catch (SocketException e) {}
			catch (IOException e) {e.printStackTrace();}
		}
	}
	
	// TCP connection to the client
	class tcpConnection
         extends Thread{
		// Socket and streams
		boolean goodbyeflag = false;
		Socket server;
		Puzzle puzzle;
		OutputStream out;
		InputStream in;
		boolean off = false;
		byte [] buffer = new byte[2];
		 
		
		public void killThread() {
		      try {
		        server.close();
		        serverSocket.close();
		        udpSocket.close();

		      } catch (SocketException f) {
		      } catch (IOException e) {}
		    }
		public tcpConnection(Puzzle puzzle) throws SocketException{
			this.puzzle = puzzle;
		}

        
	    public void run()
	    {
			try{
				// accept waits for the single client, and the listener is then closed so that no
				// second player can connect.
				try {
					//Waiting until the client creates TCP connection with the server
					//and closing the listening socket, as only one client is served
					server = serverSocket.accept();
					serverSocket.close();
					server.setSoLinger(off,0);
					
					
				} catch (IOException e1) {e1.printStackTrace();}
				try {
					// Getting input and output streams ready
					out = server.getOutputStream();
					in = server.getInputStream();
					  
					
				} catch (IOException e) {e.printStackTrace();}
				
				// Sending the puzzle
				ObjectOutputStream oout = new ObjectOutputStream(out);
				// The Puzzle is the first object on the stream, and the client reads it through
				// its filtered ObjectInputStream.
				oout.writeObject(puzzle); oout.flush();
				// Any first byte other than -1 skips the game loop and closes the connection.
				in.read(buffer);
            	if (buffer[0] == -1)
            	{
					uiFrame.beginCompetition();
            	    buffer[0] = 0;
            	    
            	    // Listen to goodbye and status messages
					while(running)
				    {
					   // End of stream while running is handled like a goodbye.
					   if (in.read(buffer) == -1 && running) buffer[0] = -2; // end of stream while playing: the client has gone, as after a goodbye
					   if     (buffer[0] == -2)
						            {killThread();uiFrame.connectionLost();buffer[0]=0;return;}
					   else if(buffer[1] == 1) {
						   uiFrame.setOpponentProgress(buffer[0], true);
						   buffer[1] = 0;
					   } 
					   else if(buffer[1] == 2) {
					       uiFrame.setOpponentProgress(buffer[0], false);
					       buffer[1] = 0;
					   } 
						   // Tested after every read whatever the message was, so a pending status
						   // is written again each time one arrives.
						   if(statusPending) {
							   out.write(localstatus);
							   statusPending = false;
					   }
				   }
            	}
				// Reached once running is cleared or the acknowledgement was missing.
				in.close();
				out.close();
				server.close();
			}
			catch(NullPointerException e) {}
		    catch(SocketException e) {if (running) uiFrame.connectionLost();}
			catch (IOException e) {System.out.println("I/O error"+e);uiFrame.connectionLost();}
	      
		}
	}
}
