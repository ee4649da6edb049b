package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;

/**
 * Wraps one socket and its two streams. connect or connectTo must succeed before write, the reads
 * or close use these fields.
 */
public final class SocketClient
{
	private SocketConnection connection = null;
	
	public OutputStream output = null;
	
	public InputStream input = null;
	
	public final void connect(String address, int port) throws IOException
	{
		this.connection = (SocketConnection)Connector.open("socket://" + address + ":" + port, Connector.READ_WRITE);
		this.output = this.connection.openOutputStream();
		this.input = this.connection.openInputStream();
	}
	
	public final void connectTo(String fullAddress)
					throws InvalidAddressException, IOException
	{
		// Split "host:port" at the last colon
		String address = null;
		int port = 0;
		
		// Only the text after the final colon is the port, so "a:b:8080" gives host "a:b" and port
		// 8080.
		int colonIndex = fullAddress.lastIndexOf(':');
		if (colonIndex != -1)
		{
			address = fullAddress.substring(0, colonIndex);
			try
			{
				port = Integer.parseInt(fullAddress.substring(colonIndex + 1, fullAddress.length()));
			}
			catch (NumberFormatException e)
			{
				// A port that is empty or not a number, as in "host:" or "host:x", is reported as
				// an invalid address.
				throw new InvalidAddressException();
			}
			
			this.connect(address, port);
		}
		else
		{
			throw new InvalidAddressException();
		}
	}
	
	public final void close() throws IOException
	{
		this.output.close();
		this.input.close();
		this.connection.close();
	}
	
	public final void write(byte[] data) throws IOException
	{
		this.output.write(data);
	}
	
	/**
	 * Blocks until exactly length bytes have arrived. If the stream ends first, it throws
	 * IOException.
	 */
	public final byte[] readFully(int length) throws IOException
	{
		byte[] buffer = new byte[length];
		
		int offset = 0;
		while (true)
		{
			// One read may return fewer bytes than asked for, so the loop keeps filling from
			// offset.
			int read = this.input.read(buffer, offset, buffer.length - offset);
			if (read == -1) throw new IOException();
			offset += read;
			
			// all bytes read?
			if (offset >= buffer.length) break;
		}

		return buffer;
	}
	
	public final byte[] readLine(byte delimiter) throws IOException
	{
		ByteArrayBuffer buffer = new ByteArrayBuffer();
		byte[] next = new byte[1];
		
		while (true)
		{
			this.input.read(next, 0, 1);
			
			buffer.append(next);
			
			if (next[0] == '\n')
			{
				break;
			}
		}
		
		return buffer.data;
	}
	
	public static void openHttpStream(String url) throws IOException
	{
		HttpConnection connection = (HttpConnection)Connector.open(url);
		connection.openInputStream();
	}
}
