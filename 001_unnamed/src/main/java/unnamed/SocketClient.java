package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class SocketClient {
  
  private SocketConnection connection = null;
  
  OutputStream output = null;
  
  InputStream input = null;
  
  public final void connect(String address) throws IOException, InvalidAddressException {
    int colonIndex;
    // The last colon splits host from port. A missing colon or a non-numeric port throws
    // InvalidAddressException before anything is opened.
    if((colonIndex = address.lastIndexOf(':')) != -1) {
      String hostname = address.substring(0, colonIndex);
      int port;
      try {
        port = Integer.parseInt(address.substring(colonIndex + 1, address.length()));
      } catch(NumberFormatException nfex) {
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
   * Needs a prior successful connect, or the null streams throw.
   */
  public final void close() throws IOException {
    output.close();
    input.close();
    connection.close();
  }
  
  public final void send(byte[] data) throws IOException {
    output.write(data);
  }
  
  public final byte[] receive(int count) throws IOException {
    byte[] data = new byte[count];
    int read;
    // Blocks until exactly count bytes have arrived. Partial reads are joined into one buffer.
    for(int i = 0; i < data.length; i += read) {
      // a negative result means the stream ended before the buffer was filled
      if((read = input.read(data, i, data.length - i)) < 0) {
        throw new IOException("Connection closed");
      }
    }
    return data;
  }
  
}
