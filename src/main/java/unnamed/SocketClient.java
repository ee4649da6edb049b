package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;

public final class SocketClient {
  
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
		
		int colonIndex = fullAddress.lastIndexOf(':');
		if (colonIndex != -1)
		{
			address = fullAddress.substring(0, colonIndex);
			try
			{
				// An empty or non-numeric port, as in "host:" or "host:abc", fails parseInt and
				// becomes InvalidAddressException before any connection is attempted.
				port = Integer.parseInt(fullAddress.substring(colonIndex + 1, fullAddress.length()));
			}
			catch (NumberFormatException e)
			{
				throw new InvalidAddressException();
			}
			
			this.connect(address, port);
		}
		else
		{
			throw new InvalidAddressException();
		}
	}
	
  /**
   * Same parsing as connectTo, but the connection is opened here instead of through connect(host,
   * port).
   */
  public final void connect(String fullAddress) throws IOException, InvalidAddressException {
    int colonIndex;
    if((colonIndex = fullAddress.lastIndexOf(':')) != -1) {
      String hostname = fullAddress.substring(0, colonIndex);
      int port;
      try {
        port = Integer.parseInt(fullAddress.substring(colonIndex + 1, fullAddress.length()));
      } catch(NumberFormatException e) {
        throw new InvalidAddressException();
      }
      this.connection = (SocketConnection) Connector.open("socket://" + hostname + ":" + port, Connector.READ_WRITE);
      output = connection.openOutputStream();
      input = connection.openInputStream();
    } else {
      throw new InvalidAddressException();
    }
  }
  
  /**
   * Closes output, then input, then the connection; an IOException from an earlier close leaves
   * the later ones open. A prior connect is required.
   */
  public final void close() throws IOException {
    output.close();
    input.close();
    connection.close();
  }
  
	public final void closeStreams() throws IOException
	{
		this.output.close();
		this.input.close();
		this.connection.close();
	}
	
  public final void send(byte[] data) throws IOException {
    output.write(data);
  }
  
  /**
   * Loops until exactly count bytes have arrived, since one read may return fewer; a count of 0
   * returns an empty array without reading.
   */
  public final byte[] receive(int count) throws IOException {
    byte[] data = new byte[count];
    int read;
    for(int i = 0; i < data.length; i += read) {
      // a negative result means the stream ended before the buffer was filled
      if((read = input.read(data, i, data.length - i)) < 0) {
        throw new IOException("Connection closed");
      }
    }
    return data;
  }
  
	public final void write(byte[] data) throws IOException
	{
		this.output.write(data);
	}
	
	/**
	 * Same contract as receive, but the end of the stream raises an IOException with no message.
	 */
	public final byte[] readFully(int length) throws IOException
	{
		byte[] buffer = new byte[length];
		
		int offset = 0;
		while (true)
		{
			int read = this.input.read(buffer, offset, buffer.length - offset);
			if (read == -1) throw new IOException();
			offset += read;
			
			// all bytes read?
			if (offset >= buffer.length) break;
		}

		return buffer;
	}
	
	/**
	 * Reads one byte per call and consumes the delimiter from the stream. The end of the stream
	 * ends the line with no exception, so a caller cannot tell it apart from a delimiter.
	 */
	public final byte[] readLine(byte delimiter) throws IOException
	{
		ByteAccumulator buffer = new ByteAccumulator();
		byte[] next = new byte[1];
		
		while (true)
		{
			// The line ends at the delimiter, which is not kept, or at the end of the stream
			if (this.input.read(next, 0, 1) == -1 || next[0] == delimiter)
			{
				break;
			}
			
			buffer.append(next);
		}
		
		return buffer.data;
	}
	
	public static void openHttpStream(String url) throws IOException
	{
		HttpConnection connection = (HttpConnection)Connector.open(url);
		// For HttpConnection, opening the input stream sends the request; the response body is
		// closed unread.
		connection.openInputStream().close();
		connection.close();
	}
}
